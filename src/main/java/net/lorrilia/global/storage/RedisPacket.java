package net.lorrilia.global.storage;

import java.util.HashMap;

/**
 * A message for Redis: its keys and values, sent as one JSON object by Gson.
 */
public class RedisPacket extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public RedisPacket set(String key, Object value) {
		put(key, value);
		return this;
	}
}
