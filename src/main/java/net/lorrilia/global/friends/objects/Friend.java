package net.lorrilia.global.friends.objects;

/**
 * A friend as BungeeCord reports it: name, uuid, whether online and the server they are on.
 */
public class Friend {

	private String name;
	private String uuid;
	private boolean online;
	private String server;

	public Friend(String name, String uuid, boolean online, String server) {
		this.name = name;
		this.uuid = uuid;
		this.online = online;
		this.server = server;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public String getServer() {
		return server;
	}
}
