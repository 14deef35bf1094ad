/*
 * Base of the integration tests: before each test it copies the jar named by the plugin.jar system
 * property into a fresh server folder, starts a ConsoleHost there and creates the Player and Admin
 * groups, and after it stops the host unless the test did. run feeds script lines and gathers
 * their output; the other helpers read the plugin's config.yml to reach its MongoDB and Redis, or
 * search output lines.
 */
package net.lorrilia.global;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import host.ConsoleHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import org.bukkit.configuration.file.YamlConfiguration;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;

/**
 * Runs the built plug-in jar in the console host: lines in, output lines out.
 */
public abstract class HostCase {

	/**
	 * A new temporary folder for each test, deleted afterwards, so no server state carries over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected ConsoleHost host;
	protected File server;

	@Before
	public void startHost() throws Exception {
		server = folder.newFolder("server");
		File plugins = new File(server, "plugins");
		plugins.mkdirs();
		// Installed as Global.jar, the path the update tests compare against.
		Files.copy(new File(System.getProperty("plugin.jar")).toPath(), new File(plugins, "Global.jar").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		host = new ConsoleHost(server);
		host.start();
		// Every test starts with Player at weight 0 and Admin at weight 1000.
		run("console group create Player 0", "console group create Admin 1000");
	}

	@After
	public void stopHost() {
		// Tests that run "stop" have already stopped the host.
		if (!host.isStopped()) host.stop();
	}

	/** Plays the lines and returns everything they printed. */
	protected List<String> run(String... lines) {
		List<String> out = new ArrayList<>();
		// Output of each line is appended in the order the lines run.
		for (String line : lines) out.addAll(host.run(line));
		return out;
	}

	/** A player of the Admin group (weight 1000). */
	protected void admin(String name) {
		run("join " + name, "console user setgroup " + name + " Admin");
	}

	/** How many documents a collection of the global database holds. */
	protected long count(String collection) {
		YamlConfiguration conf = YamlConfiguration.loadConfiguration(new File(server, "plugins/Global/config.yml"));
		// User, password and port come from the plugin's config.yml; the login is checked against
		// the admin database.
		MongoCredential login = MongoCredential.createCredential(conf.getString("mongodb.user"), "admin",
				conf.getString("mongodb.password").toCharArray());
		MongoClient client = new MongoClient(new ServerAddress("localhost", conf.getInt("mongodb.port")), Collections.singletonList(login),
				MongoClientOptions.builder().build());
		try {
			return client.getDatabase("global").getCollection(collection).countDocuments();
		} finally {
			// A new client per call, closed even when counting fails.
			client.close();
		}
	}

	/** Messages published on a Redis channel from now on. */
	protected List<String> subscribe(String channel) throws InterruptedException {
		int port = YamlConfiguration.loadConfiguration(new File(server, "plugins/Global/config.yml")).getInt("redis.port");
		// Synchronized because the subscriber thread adds while the test reads.
		List<String> got = Collections.synchronizedList(new ArrayList<>());
		CountDownLatch ready = new CountDownLatch(1);
		// subscribe blocks until the connection ends, so it runs on its own daemon thread, which
		// won't keep the JVM alive.
		Thread t = new Thread(() -> {
			try (Jedis jedis = new Jedis("localhost", port)) {
				jedis.subscribe(new JedisPubSub() {
					@Override
					public void onSubscribe(String c, int n) {
						ready.countDown();
					}

					@Override
					public void onMessage(String c, String message) {
						got.add(message);
					}
				}, channel);
			} catch (RuntimeException ignored) {
				// the host stopped redis-server
			}
		});
		t.setDaemon(true);
		t.start();
		// Returns once the subscription is active, so a message published right after isn't
		// missed; after 10 seconds it returns anyway.
		ready.await(10, TimeUnit.SECONDS);
		return got;
	}

	/** Waits a little for a published message that contains the part. */
	protected static void published(List<String> got, String part) throws InterruptedException {
		// 50 tries 100 ms apart, about 5 seconds in all.
		for (int i = 0; i < 50; i++) {
			// Locking the list while iterating keeps the subscriber thread from adding mid-loop.
			synchronized (got) {
				for (String m : got) {
					if (m.contains(part)) return;
				}
			}
			Thread.sleep(100);
		}
		fail("nothing with \"" + part + "\" published; got " + got);
	}

	protected static String find(List<String> out, String part) {
		for (String line : out) {
			if (line.contains(part)) return line;
		}
		fail("no line with \"" + part + "\" in:\n" + String.join("\n", out));
		// Never reached, since fail throws, but the method needs a return.
		return null;
	}

	protected static void has(List<String> out, String... parts) {
		for (String part : parts) find(out, part);
	}

	protected static void hasNot(List<String> out, String part) {
		for (String line : out) {
			// Fails on the first line that contains the part.
			assertTrue("unexpected line: " + line, !line.contains(part));
		}
	}
}
