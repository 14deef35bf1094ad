package net.lorrilia.global.player;

import java.util.Observable;
import java.util.UUID;

import org.bson.types.ObjectId;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.mongodb.morphia.annotations.Id;

/**
 * The stored identity of a player. The Bukkit entity is not stored; without one it is looked up
 * by uuid.
 */
public class User extends Observable {

	// Set at creation, so the saves a new record gets at once all write the same document.
	@Id
	private ObjectId id = new ObjectId();

	private String uuid;
	private String username;
	private String ip;

	private transient OfflinePlayer entity;

	public ObjectId getId() {
		return id;
	}

	public String getUUID() {
		return uuid;
	}

	public void setUUID(String uuid) {
		this.uuid = uuid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public OfflinePlayer getEntity() {
		if (entity == null) {
			entity = Bukkit.getOfflinePlayer(UUID.fromString(uuid));
		}
		return entity;
	}

	public void setEntity(OfflinePlayer entity) {
		this.entity = entity;
	}
}
