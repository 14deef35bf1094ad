/*
 * Keeps the placed crates in memory, keyed by the location string GUtils builds for each crate's
 * block, and loads them from the plugin config. setup stores the channel and calls cacheAll, which
 * drops the current crates and their holograms before reloading. create, load, unload and delete
 * then keep the map in step, and only delete also removes the crate from the config. The class
 * also converts crates to and from ender chest items and holds a list of entities that callers add
 * and remove.
 */
package net.lorrilia.global.crates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.gust09.vcs.utils.Log;

import net.lorrilia.global.Global;
import net.lorrilia.global.crates.objects.Crate;
import net.lorrilia.global.crates.objects.CrateContent;
import net.lorrilia.global.utilities.GUtils;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

/**
 * Crate Manager
 */
public class CrateManager {

    private String channel = "";
    /**
     * The key is GUtils.getStringFromLocation of the crate's location, so lookups by location must
     * build the key the same way. A second crate on the same block replaces the first in the map.
     */
    private HashMap<String, Crate> crates;
    private List<Entity> entities;

    public CrateManager(){
        this.crates = new HashMap<>();
        this.entities = new ArrayList<>();
    }

    public void cacheAll(){
        Log.info("Caching crates...");
        // Clearing first means a reload keeps only the crates returned by the config. Crates that
        // exist only in this map are dropped, and the holograms of the old objects go with them.
        for (Crate c : crates.values()) c.deleteHolo();
        crates.clear();
        for(Crate c : Global.getPl().getConf().getCrates()){
            Log.info("Loaded: " + c.getId());
            crates.put(GUtils.getStringFromLocation(c.getLocation()), c);
        }
    }

    /**
     * Only registers the crate in memory; callers save it themselves, for example with
     * Crate.update.
     */
    public Crate create(String name, CrateContent cc, Location loc){
        Crate crate = new Crate(name, cc, loc);
        crates.put(GUtils.getStringFromLocation(loc), crate);
        return crate;
    }

    public void load(Crate c){
        crates.put(GUtils.getStringFromLocation(c.getLocation()), c);
    }

    public void unload(Crate c){
        crates.remove(GUtils.getStringFromLocation(c.getLocation()));
    }

    public Crate getByLoc(String loc){
        return crates.get(loc);
    }

    /**
     * Linear scan that ignores case and returns the first match in HashMap iteration order, or
     * null if none matches.
     */
    public Crate getByName(String crateName){
        for (Crate c : crates.values()) {
            if(c.getName().equalsIgnoreCase(crateName)){
                return c;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive id match over the loaded crates only; returns null if none matches.
     */
    public Crate getById(String id){
        for (Crate c : crates.values()) {
            if(c.getId().equals(id)){
                return c;
            }
        }
        return null;
    }

    public void setup(String channel){
        this.channel = channel;
        cacheAll();
    }

    /**
     * Closes every chest and removes every hologram but leaves the map filled.
     */
    public void shutdown(){
        for (Crate c : crates.values()) {
            c.openChest(false);
            c.deleteHolo();
        }
    }

    public HashMap<String, Crate> getCrates(){
        return crates;
    }

    /**
     * Pairs with itemToCrate: the display name carries "Crate " and the single lore line carries
     * the id that itemToCrate reads back.
     */
    public static ItemStack crateToItem(Crate crate){
        return new ItemBuilder(Material.ENDER_CHEST)
                .name("Crate " + crate.getName())
                .lore(crate.getId())
                .build();
    }

    public static Crate itemToCrate(ItemStack item){
        // Any item with lore whose display name contains "Crate " is treated as a crate item and
        // looked up by its first lore line.
        if(item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().contains("Crate ") && item.getItemMeta().hasLore()){
            System.out.println(item.getItemMeta().getLore().get(0));
            // Returns null when the id is not among the crates currently loaded in this map.
            return Global.getPl().getCrateManager().getById(item.getItemMeta().getLore().get(0));
        }
        return null;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void setEntities(List<Entity> entities) {
        this.entities = entities;
    }

    public void addEntity(Entity entity){
        this.entities.add(entity);
    }

    public void removeEntity(Entity entity){
        this.entities.remove(entity);
    }

    /**
     * Removes the hologram first, then the map entry by location key, then the config entry.
     */
    public void delete(Crate crate) {
        crate.deleteHolo();
        this.crates.remove(GUtils.getStringFromLocation(crate.getLocation()));
        Global.getPl().getConf().removeCrate(crate);
    }
}
