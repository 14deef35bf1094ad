// Stand-in for org.bukkit.World (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

import host.Out;

/** One flat world: blocks kept in a map (air where nothing was set), entities in a list. */
public class World {

    /** What is stored for a set block: type, data, sign lines and container contents. */
    public static class BlockData {
        public Material type = Material.AIR;
        public byte data;
        public String[] lines = {"", "", "", ""};
        public org.bukkit.inventory.Inventory inventory;
    }

    private final String name;
    private final Map<String, BlockData> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long time = 0;
    private boolean storm;
    private boolean thundering;

    public World(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public BlockData blockData(int x, int y, int z, boolean create) {
        String key = x + "," + y + "," + z;
        BlockData d = blocks.get(key);
        if (d == null && create) {
            d = new BlockData();
            blocks.put(key, d);
        }
        return d;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Block getBlockAt(Location l) {
        return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
    }

    public Chunk getChunkAt(int x, int z) {
        return new Chunk(this, x, z);
    }

    public List<Entity> getEntities() {
        synchronized (entities) {
            return new ArrayList<>(entities);
        }
    }

    /** Host side: adds an entity to the world list. */
    public void addEntity(Entity e) {
        synchronized (entities) {
            entities.add(e);
        }
    }

    /** Host side: drops an entity from the world list. */
    public void removeEntity(Entity e) {
        synchronized (entities) {
            entities.remove(e);
        }
    }

    public Entity spawnEntity(Location loc, EntityType type) {
        Entity e;
        if (type == EntityType.ARMOR_STAND) {
            e = new ArmorStand(loc.clone());
        } else if (type == EntityType.DROPPED_ITEM) {
            e = new Item(loc.clone(), new ItemStack(Material.STONE));
        } else {
            e = new Entity(loc.clone(), type);
        }
        e.spawn();
        return e;
    }

    public Item dropItem(Location loc, ItemStack item) {
        Item e = new Item(loc.clone(), item.clone());
        e.spawn();
        return e;
    }

    /**
     * Only prints a line and returns true; Bukkit creates the explosion and returns false when it
     * is cancelled.
     */
    public boolean createExplosion(Location loc, float power) {
        Out.line("[world] explosion " + loc.getX() + " " + loc.getY() + " " + loc.getZ() + " power " + power);
        return true;
    }

    /**
     * A negative stored time gives a negative result here; Bukkit shifts it into 0 to 23999.
     */
    public long getTime() { return time % 24000; }

    /**
     * Stores the value as given; Bukkit advances the full time to the next point with that time of
     * day.
     */
    public void setTime(long time) {
        this.time = time;
        Out.line("[world] time " + time);
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
        Out.line("[world] storm " + storm + " thundering " + thundering);
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
        Out.line("[world] storm " + storm + " thundering " + thundering);
    }

    @Override
    public String toString() {
        return "World{name=" + name + "}";
    }
}
