/*
 * A player record stored in the "users" collection. It holds coin and token balances, friend
 * UUIDs, a group reference, crate key counts and permissions with expiry times. Balance changes
 * write a log entry and schedule an async save through the player manager, while crate key changes
 * save at once through update. Permission changes are not saved here; they are published as a
 * packet on the "global" channel. The friend list is not stored and is filled from a serialized
 * string.
 */
package net.lorrilia.global.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lorrilia.global.Global;
import net.lorrilia.global.friends.objects.Friend;
import net.lorrilia.global.groups.Group;
import net.lorrilia.global.logger.PLog;
import net.lorrilia.global.logger.enums.PlogLevel;
import net.lorrilia.global.storage.RedisPacket;
import net.lorrilia.global.storage.Updatable;
import net.lorrilia.global.storage.database.ModelSetttings;
import net.lorrilia.global.utilities.EncrypUtils;

import org.bson.types.ObjectId;
import org.bukkit.Bukkit;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.NotSaved;

@ModelSetttings(name = "users")
@Entity(value = "users", noClassnameStored=true)
public class GlobalPlayer extends User implements Updatable {
	
	/**
	 * The add and remove methods reject negative amounts and refuse to go below zero, but setCoins
	 * and setTokens write any value.
	 */
	private long coins;
	private long tokens;
	
	/**
	 * Friend UUID strings; addFriend does not check for duplicates.
	 */
	private List<String> friends = new ArrayList<>();
	private String password;
	private String email;
	private String displayname;
	
	/**
	 * Holds only the group's UUID, which getGroup resolves through the group manager's cache on
	 * each call.
	 */
	private String group;
	
	private long lastlogin;
	
	private boolean spy;
	
	/**
	 * Count of keys per content id. An id is removed from the map instead of being stored with a
	 * count of zero.
	 */
	private HashMap<ObjectId, Integer> crateKeys = new HashMap<>();
	/**
	 * Keys are permission names with dots replaced by "%dot%". A value of zero or below means
	 * permanent; any other value is an expiry time in epoch milliseconds.
	 */
	private HashMap<String, Long> permissions = new HashMap<>();
	
	@NotSaved
	private List<Friend> friendList = new ArrayList<>();

	public List<Friend> getFriendList() { return friendList; }
	public void setFriendList(List<Friend> friendList) { this.friendList = friendList; }

	/**
	 * Replaces the list. Entries are split on "%separator%", and each entry's fields are split on
	 * "%comma%" in the order name, uuid, online, server, e.g.
	 * "n1%comma%u1%comma%true%comma%lobby". An entry with fewer than four fields throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setFriendList(String friendSer) {

		this.friendList.clear();
		String[] friendArray = friendSer.split("%separator%");
		for(String fItem : friendArray) {
			String[] fInfo = fItem.split("%comma%");
			String name = fInfo[0];
			String uuid = fInfo[1];
			boolean online = Boolean.parseBoolean(fInfo[2]);
			String server = fInfo[3];

			this.friendList.add(new Friend(name,uuid,online,server));
		}
	}
	
	public GlobalPlayer() {
		this.spy = false;
	}
	
	public long getCoins() {return coins;}
	public void setCoins(long coins, String reason) {
		this.coins = coins;
		
		new PLog()
		.setLevel(PlogLevel.INFO)
		.setPlugin(Global.getPl().getName())
		.setServer(Global.getPl().getServer().getServerId())
		.setSubject("Coins defenidas")
		.setMsg(getUsername() + " tem agora " + coins + " coins\n" + "Razão: " + reason)
		.save();
		
		updateAsync();
	}
	public boolean addCoins(long amount, String reason) {
		long curr = coins;
		// An amount of zero is accepted and is still logged and saved.
		if(amount < 0) return false;
		coins += amount;
		
		if(coins != curr + amount) {coins = curr; return false;}
		
		new PLog()
		.setLevel(PlogLevel.INFO)
		.setPlugin(Global.getPl().getName())
		.setServer(Global.getPl().getServer().getServerId())
		.setSubject("Coins adicionadas")
		.setMsg(getUsername() + " recebeu " + amount + " coins\n" + "Razão: " + reason+"\nAntes/Depois: "+curr+"/"+coins)
		.save();
		// The save runs later on another thread, so true is returned before the change is
		// persisted.
		updateAsync();
		return true;
	}
	public boolean removeCoins(long amount, String reason) {
		long curr = coins;
		if(amount < 0) return false;
		// Refuses to go below zero: with 5 coins, removing 7 gives -2 and returns false with the
		// balance unchanged. Removing exactly 5 is allowed and leaves 0.
		if(coins - amount < 0) return false;
		coins -= amount;
		if(coins != curr - amount) {coins = curr; return false;}
		
		new PLog()
		.setLevel(PlogLevel.INFO)
		.setPlugin(Global.getPl().getName())
		.setServer(Global.getPl().getServer().getServerId())
		.setSubject("Coins removidas")
		.setMsg(getUsername() + " perdeu " + amount + " coins\n" + "Razão: " + reason+"\nAntes/Depois: "+curr+"/"+coins)
		.save();
		updateAsync();
		return true;
	}
	
	public long getTokens() {return tokens;}
	/**
	 * The token methods follow the same rules, logging and async saving as their coin
	 * counterparts.
	 */
	public void setTokens(long tokens, String reason) {
		this.tokens = tokens;
		
		new PLog()
		.setLevel(PlogLevel.INFO)
		.setPlugin(Global.getPl().getName())
		.setServer(Global.getPl().getServer().getServerId())
		.setSubject("Tokens defenidos")
		.setMsg(getUsername() + " tem agora " + tokens + " tokens\n" + "Razão: " + reason)
		.save();
		
		updateAsync();
	}
	public boolean addTokens(long amount, String reason) {
		long curr = tokens;
		if(amount < 0) return false;
		tokens += amount;
		if(tokens != curr + amount) {tokens = curr; return false;}
		
		new PLog()
		.setLevel(PlogLevel.INFO)
		.setPlugin(Global.getPl().getName())
		.setServer(Global.getPl().getServer().getServerId())
		.setSubject("Tokens adicionados")
		.setMsg(getUsername() + " recebeu " + amount + " tokens\n" + "Razão: " + reason+"\nAntes/Depois: "+curr+"/"+tokens)
		.save();
		updateAsync();
		return true;
	}
	public boolean removeTokens(long amount, String reason) {
		long curr = tokens;
		if(amount < 0) return false;
		if(tokens - amount < 0) return false;
		tokens -= amount;
		if(tokens != curr - amount) {tokens = curr; return false;}
		
		new PLog()
		.setLevel(PlogLevel.INFO)
		.setPlugin(Global.getPl().getName())
		.setServer(Global.getPl().getServer().getServerId())
		.setSubject("Tokens removidos")
		.setMsg(getUsername() + " perdeu " + amount + " tokens\n" + "Razão: " + reason+"\nAntes/Depois: "+curr+"/"+tokens)
		.save();
		
		updateAsync();
		return true;
	}
	
	public List<String> getFriends() {return this.friends;}
	public void addFriend(String friendUuid) { this.friends.add(friendUuid); notifyObservers(friends);}
	public boolean hasFriend(String friendUuid) {return this.friends.contains(friendUuid);}
	/**
	 * List.remove(Object) removes only the first matching UUID.
	 */
	public void removeFriend(String friendUuid) {this.friends.remove(friendUuid); notifyObservers(friends);}
	
	public Group getGroup() {return Global.getPl().getGroupManager().getCached(group);}
	/**
	 * Only the group's UUID is kept; the Group object itself is not stored.
	 */
	public void setGroup(Group group) {this.group = group.getUuid();}
	
	public HashMap<ObjectId, Integer> getCrateKeys() {return this.crateKeys;}
	public void setCrateKeys(HashMap<ObjectId, Integer> keys) {this.crateKeys = keys;}
	/**
	 * Increments the count or starts it at 1, then saves on the calling thread through update. The
	 * result is always true.
	 */
	public boolean addCrateKey(ObjectId contentId) {
		if(crateKeys.containsKey(contentId)) {
			int amount = crateKeys.get(contentId);
			crateKeys.put(contentId, amount+1);
		}else {
			crateKeys.put(contentId, 1);
		}
		update();
		return true;
	}
	
	/**
	 * The amount is added as given, and the result is always true.
	 */
	public boolean addCrateKey(ObjectId contentId, int amount) {
		
		if(crateKeys.containsKey(contentId)) {
			int amt = crateKeys.get(contentId);
			crateKeys.put(contentId, amt+amount);
		}else {
			crateKeys.put(contentId, amount);
		}
		update();
		return true;
	}

	/**
	 * A count of 1 or less removes the entry. An absent id returns false and nothing is saved.
	 */
	public boolean removeCrateKey(ObjectId contentId) {
		if(crateKeys.containsKey(contentId)) {
			if(crateKeys.get(contentId) > 1) {
				int amount = crateKeys.get(contentId);
				crateKeys.put(contentId, amount-1);
			}else {
				crateKeys.remove(contentId);
			}
			update();
			return true;
		}
		return false;
	}
	/**
	 * If the count does not exceed amount, the whole entry is removed; for example, a count of 3
	 * with amount 5 removes it and still returns true.
	 */
	public boolean removeCrateKey(ObjectId contentId, int amount) {
		if(crateKeys.containsKey(contentId)) {
			if(crateKeys.get(contentId) > amount) {
				int amt = crateKeys.get(contentId);
				crateKeys.put(contentId, amt-amount);
			}else {
				crateKeys.remove(contentId);
			}
			update();
			return true;
		}
		return false;
	}

    public HashMap<String, Long> getPermissions() {
        return permissions;
    }

    /**
     * Returns this for chaining. Unlike the add and remove methods, it publishes nothing.
     */
    public GlobalPlayer setPermissions(HashMap<String, Long> permissions) {
        this.permissions = permissions;
        return this;
    }

	/**
	 * Verifica ser o jogador tem alguma permissão
	 * @param permission
	 * 			Permissão a ser verificada
	 * @return
	 * 			Retorna true se o jogador tiver, false se não tiver
	 */
	public boolean hasPermission(String permission) {
		// Encodes the name the same way the stored keys are encoded, e.g. "kit.vip" becomes
		// "kit%dot%vip".
		permission = permission.replace(".","%dot%");
		long curr = System.currentTimeMillis();
		if(this.permissions.containsKey(permission)) {
			if(this.permissions.get(permission) <= 0) return true;
			// A timed permission whose expiry equals the current time already counts as expired.
			return this.permissions.get(permission) > curr;
		}
		return false;
	}

	/**
	 * Adiciona uma permissão para o jogador que será eterna
	 * @param permission
	 * 			Permissão
	 */
	public void addPermission(String permission) {
		permission = permission.replace(".","%dot%");
		this.permissions.put(permission, -1L);
		updatePermissions();
	}

	/**
	 * Adiciona uma permissão para o jogador que darar um tempo
	 * @param permission
	 * 			Permissão
	 * @param time
	 * 			Tempo em milissegundos
	 */
	public void addPermission(String permission, long time) {
		permission = permission.replace(".","%dot%");
		// Expiry is the current time plus time, e.g. 60000 gives one minute. This overwrites any
		// existing entry, including a permanent one.
		this.permissions.put(permission, System.currentTimeMillis()+time);
		updatePermissions();
	}

	/**
	 * Remove uma permissão do jogador
	 * @param permission
	 * 			Permissão a ser removida
	 */
	public void removePermission(String permission) {
		permission = permission.replace(".","%dot%");
		this.permissions.remove(permission);
		updatePermissions();
	}

	/**
	 * Publishes the full permissions map with the player's name and UUID on the "global" channel.
	 * Storage is not written; the map is persisted only when the record is next saved.
	 */
	private void updatePermissions() {
		RedisPacket packet = new RedisPacket();
		packet.set("name", "update_global_permissions");
		packet.set("username", this.getUsername());
		packet.set("uuid", this.getUUID());
		packet.set("permissions", permissions);
		Global.getPl().getJedisDatabase().publish("global", packet);
	}
	
	public String getPassword() {return this.password;}
	/**
	 * Compares against the SHA-256 of the given text, so setPassword must receive the already
	 * hashed value for this to match.
	 */
	public boolean comparePassword(String password) {return this.password.equals(EncrypUtils.sha256(password));}
	public void setPassword(String password) {this.password = password;}
	
	public String getEmail() {return this.email;}
	public void setEmail(String email) {this.email = email;}
	
	public long getLastlogin() {return this.lastlogin;}
	public void setLastlogin(long lastlogin) {this.lastlogin = lastlogin;}
	
	public boolean isSpy() {return spy;}
	public void setSpy(boolean spy) {this.spy = spy;}
	
	public String getDisplayname() {return displayname;}
	public void setDisplayname(String displayname) {this.displayname = displayname;}

	@Override
	public void update() {
		Global.getPl().getPlayerManager().update(this);
	}
	
	public void updateAsync() {
		// Each call schedules a separate async save of this same object, so several quick changes
		// cause several saves.
		Bukkit.getScheduler().runTaskAsynchronously(Global.getPl(), () -> Global.getPl().getPlayerManager().update(this));
	}

}
