/*
 * Loads, creates, saves and caches player records from a document store, keyed by the player's
 * UUID as a string, through the registry taken from the global pool. get finds the stored record
 * and, for an online player, creates one if none exists and attaches the live player. It also
 * drops expired timed permissions from the loaded object. The cache is filled on getCached misses,
 * after every update, and by reloadPlayer, and updateCache replaces it as a whole from an async
 * task.
 */
package net.lorrilia.global.player;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.lorrilia.global.Global;
import net.lorrilia.global.storage.CRUD;
import net.lorrilia.global.storage.database.defaults.GlobalPool;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.mongodb.morphia.query.Query;

public class GPlayerManager implements CRUD<GlobalPlayer, OfflinePlayer> {
	
	/**
	 * Taken once when the manager is built, so the plugin's pool must already exist at that point.
	 */
	private GlobalPool pool = Global.getPl().getGlobalPool();
	/**
	 * Volatile because updateCache swaps in a whole new map from an async thread, and other
	 * threads must see the new reference.
	 */
	private volatile ConcurrentHashMap<String, GlobalPlayer> cache = new ConcurrentHashMap<>();
	
	/**
	 * Sets the defaults, then saves and caches through update. The two balance setters each also
	 * log and schedule their own async save.
	 */
	public GlobalPlayer create(Player entry) {
		GlobalPlayer gp = new GlobalPlayer();
		gp.setEntity(entry);
		gp.setUsername(entry.getName());
		gp.setUUID(entry.getUniqueId().toString());
		gp.setIp(entry.getAddress().getAddress().getHostAddress());
		gp.setGroup(Global.getPl().getGroupManager().getByName("Player"));
		gp.setCoins(0, "Valor inicial");
		gp.setTokens(0, "Valor inicial");
		
		update(gp);
		return gp;
	}
	
	@Override
	public GlobalPlayer get(OfflinePlayer entry) {

		// Yields null when no stored record has this UUID.
		GlobalPlayer gp = pool.getGlobalPlayerReg().findOne("uuid", entry.getUniqueId().toString());
		
		if(entry.isOnline()) {
			// Only online players get a new record; an offline player with no record makes get
			// return null.
			if(gp == null) gp = create((Player) entry);
			gp.setUUID(entry.getUniqueId().toString());
			gp.setEntity(entry);
		}

		// Drop timed permissions that have already expired
        if(gp != null && gp.getPermissions() != null) {
            for (Iterator<String> it = gp.getPermissions().keySet().iterator(); it.hasNext();) {
                String perm = it.next();
                long curr = System.currentTimeMillis();
                // A value of zero or below marks a permanent permission and is kept. For example,
                // an expiry of 1000 checked at time 2000 is removed. The removal applies only to
                // this loaded object, not to storage.
                if (gp.getPermissions().get(perm) > 0 && gp.getPermissions().get(perm) < curr) {
                    it.remove();
                }
            }
        }
		
		return gp;
	}
	
	public void updateCache() {
		Bukkit.getScheduler().runTaskAsynchronously(Global.getPl(), () -> {

			ConcurrentHashMap<String, GlobalPlayer> newCache = new ConcurrentHashMap<>();
			for(Player p : Bukkit.getOnlinePlayers()) {
				// Runs off the main thread, so get may create and save records for online players
				// who have none.
				newCache.put(p.getUniqueId().toString(), get(p));
			}
			cache = newCache;
			
		});
	}
	
	public void reloadPlayer(Player p) {
		cache.put(p.getUniqueId().toString(), get(p));
	}
	
	public ConcurrentHashMap<String, GlobalPlayer> getCache() {return cache;}
	
	/**
	 * A hit returns the cached object without reading storage. A null from get is not cached, so
	 * the next call queries again.
	 */
	public GlobalPlayer getCached(Player player) {
		GlobalPlayer gp = cache.get(player.getUniqueId().toString());
		if(gp == null){
			gp = get(player);
			if(gp == null) return null;
			cache.put(player.getUniqueId().toString(), gp);
		}
		return gp;
	}
	
	/**
	 * Same miss-then-load path as the Player overload, with the player resolved by name through
	 * Bukkit.
	 */
	public GlobalPlayer getCached(String name) {
		OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(name);
		if(offlinePlayer == null) return null;
		GlobalPlayer gp = cache.get(offlinePlayer.getUniqueId().toString());
		if(gp == null){
			gp = get(offlinePlayer);
			if(gp == null) return null;
			cache.put(offlinePlayer.getUniqueId().toString(), gp);
		}
		return gp;
	}

	@Override
	public void update(GlobalPlayer entry) {
		pool.getGlobalPlayerReg().save(entry);
		// Keyed by the entry's UUID, so later getCached calls return this same object.
		cache.put(entry.getUUID(), entry);
	}

	@Override
	public void delete(GlobalPlayer entry) {
		// Deletes from storage only; any cached copy stays until the cache is replaced or
		// overwritten.
		pool.getGlobalPlayerReg().delete(entry);
	}

	@Override
	public Query<GlobalPlayer> query() {
		return pool.getGlobalPlayerReg().createQuery();
	}
	
	public List<GlobalPlayer> getFriends(String uuid) {
		// Finds records whose own friends list contains this UUID, so the result is the players
		// who list this one, not this player's list.
		return query().field("friends").contains(uuid).asList();
	}
	
	public List<GlobalPlayer> getFriends(GlobalPlayer gp) {
		return getFriends(gp.getUUID());
	}
}
