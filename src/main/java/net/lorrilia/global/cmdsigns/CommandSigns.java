/*
 * Keeps an in-memory map from block location to command sign, backed by a GsonStorage store named
 * "commandsigns" whose keys are locations turned into strings by GUtils. setup must run first: it
 * registers the listener, creates the store and loads every saved sign into the map. add and
 * remove change both the map and the store, update rewrites only the stored copy, and lookups read
 * only the map.
 */
package net.lorrilia.global.cmdsigns;

import java.util.HashMap;

import net.lorrilia.global.Global;
import net.lorrilia.global.cmdsigns.listeners.CommandSignListener;
import net.lorrilia.global.cmdsigns.objects.CommandSign;
import net.lorrilia.global.storage.GsonStorage;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Location;

public class CommandSigns {

    private GsonStorage storage;

    private HashMap<Location, CommandSign> signs = new HashMap<>();

    public void setup(){

        Global.getPl().registerListeners(new CommandSignListener());

        storage = new GsonStorage("commandsigns");

        for(CommandSign s : storage.loadAll(CommandSign.class)){

            // Null entries returned by loadAll are skipped, so they never reach the map.
            if(s == null){
                continue;
            }

            signs.put(s.getLocation(), s);

        }

    }

    public boolean isCmdSign(Location loc){
        return signs.containsKey(loc);
    }

    public CommandSign get(Location loc){
        return signs.get(loc);
    }

    public void add(CommandSign s){
        signs.put(s.getLocation(), s);
        storage.save(GUtils.getStringFromLocation(s.getLocation()), s);
    }

    public void update(CommandSign s){
        storage.save(GUtils.getStringFromLocation(s.getLocation()), s);
    }

    public void remove(CommandSign s){
        remove(s.getLocation());
        storage.delete(GUtils.getStringFromLocation(s.getLocation()));
    }

    public void remove(Location loc){
        signs.remove(loc );
        storage.delete(GUtils.getStringFromLocation(loc));
    }

}
