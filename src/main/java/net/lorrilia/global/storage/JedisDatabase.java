/*
 * Builds a Jedis pool at the host and port from the plugin config and borrows one connection from
 * it, through which every publish goes; connect() must run before publishing and shutdown() last.
 */
package net.lorrilia.global.storage;

import com.google.gson.Gson;

import net.lorrilia.global.Global;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Redis connection from config.yml; one connection is kept open for publishing.
 */
public class JedisDatabase {

	private JedisPool pool;
	private Jedis publisher;

	public void connect() {
		String[] info = Global.getPl().getConf().getRedisConnection();
		// info[0] is the host and info[1] the port; a non-numeric port throws
		// NumberFormatException.
		pool = new JedisPool(new JedisPoolConfig(), info[0], Integer.parseInt(info[1]));
		publisher = pool.getResource();
	}

	public void publish(String channel, RedisPacket packet) {
		publish(channel, new Gson().toJson(packet, RedisPacket.class));
	}

	/**
	 * Synchronized because one Jedis connection must not be used by two threads at once.
	 */
	public synchronized void publish(String channel, String msg) {
		publisher.publish(channel, msg);
	}

	public Jedis getPublisher() {
		return publisher;
	}

	public void shutdown() {
		// The borrowed connection is closed before its pool is destroyed.
		publisher.close();
		pool.destroy();
	}
}
