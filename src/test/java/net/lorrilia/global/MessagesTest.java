/*
 * Checks the plug-in's timed chat messages and its boss-bar texts from outside, by feeding input
 * lines and reading back the printed lines. Each test first sets state through console commands,
 * through the plug-in's files or through its MongoDB settings. It then advances ticks and counts
 * what was printed. Most tests restart the plug-in to show that the state is kept on disk or in
 * the database.
 */
package net.lorrilia.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bson.Document;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.client.model.ReplaceOptions;

/**
 * Jobs 12 and 13: /automessage and the boss-bar messages of the global setting autobarmsg.
 */
public class MessagesTest extends HostCase {

	private static final String RULE = "-----------------------------------";

	/**
	 * Counts only printed lines that start with [console] and contain part, so copies of a
	 * broadcast sent to players are not counted.
	 */
	private static int count(List<String> out, String part) {
		int n = 0;
		for (String line : out) {
			if (line.startsWith("[console]") && line.contains(part)) n++;
		}
		return n;
	}

	@Test
	public void autoMessagesAreBroadcastWhileOn() throws Exception {
		run("console am create dica &eBem-vindo", "console am addline dica segunda linha", "console am timer 1");
		has(run("console am on"), "AutoMessenger ativado");
		// With the one-minute timer (1200 ticks at 20 a second), 1300 ticks hold two broadcasts:
		// two copies of the second line and four rule lines, two per broadcast.
		List<String> out = run("tick 1300");
		assertEquals(2, count(out, "segunda linha"));
		assertEquals(4, count(out, RULE));
		find(out, "          Bem-vindo");
		has(run("console am off"), "AutoMessenger desativado");
		hasNot(run("tick 1300"), "Bem-vindo");
		// Empty settings and message files on disk must not stop the plug-in from loading after
		// the restart, and dica must still be listed.
		Files.write(new File(server, "plugins/Global/automessage/settings.json").toPath(), new byte[0]);
		Files.write(new File(server, "plugins/Global/automessage/msgs/vazia.json").toPath(), new byte[0]);
		run("restart");
		has(run("console am list"), " - dica");
		run("console am delete dica", "console am on");
		// With the only message deleted, switching on broadcasts nothing, so no rule line appears.
		hasNot(run("tick 1300"), RULE);
	}

	@Test
	public void autoMessageEditsAreKeptAndWrapRound() {
		run("console am create dica Um", "console am create outra Dois", "console am editline dica 0 Uno");
		has(run("console am removeline dica x"), "O index precisa de ser um número");
		has(run("console am editline dica y z"), "O index precisa de ser um número");
		has(run("console am addline nada linha"), "Essa mensagem não foi encontrada");
		has(run("console am delete nada"), "Essa mensagem não foi encontrada");
		// Names clash regardless of case: DICA is refused because dica already exists.
		has(run("console am create DICA Outra"), "Já existe uma mensagem com esse nome");
		has(run("console am timer abc"), "Os minutos precisam de ser um número");
		run("join bob");
		has(run("bob /am list"), "Não tens permissão");
		run("console am timer 1", "console am on");
		has(run("console am reload"), "AutoMessage Reloaded");
		// 2500 ticks hold three broadcasts, and both texts appear, so the rotation moves from one
		// message to the next and back round.
		List<String> out = run("tick 2500");
		assertEquals(3, count(out, "Uno") + count(out, "Dois"));
		has(out, "Uno", "Dois");
		has(run("console am delete outra"), "Mensagem outra apagada");
		// Deleting removes the message's JSON file, so outra stays gone after the restart and only
		// Uno is broadcast, twice in 1300 ticks.
		assertFalse(new File(server, "plugins/Global/automessage/msgs/outra.json").exists());
		run("restart");
		out = run("console am list");
		has(out, " - dica");
		hasNot(out, " - outra");
		assertEquals(2, count(run("tick 1300"), "Uno"));
	}

	@Test
	public void bossBarMessagesRotateAndFollowJoinsAndQuits() {
		YamlConfiguration conf = YamlConfiguration.loadConfiguration(new File(server, "plugins/Global/config.yml"));
		// Writes the setting straight into MongoDB before the plug-in reads it. The port comes
		// from the config.yml that the host rewrote at start, and the upsert makes the write work
		// whether or not the record exists.
		MongoCredential login = MongoCredential.createCredential("global", "admin", "global".toCharArray());
		MongoClient client = new MongoClient(new ServerAddress("localhost", conf.getInt("mongodb.port")),
				Collections.singletonList(login), MongoClientOptions.builder().build());
		try {
			Document data = new Document("list", Arrays.asList("&eOlá !player", "Segunda"));
			client.getDatabase("globalsettings").getCollection("settings").replaceOne(new Document("_id", "autobarmsg"),
					new Document("_id", "autobarmsg").append("data", data), new ReplaceOptions().upsert(true));
		} finally {
			client.close();
		}
		// The restart and 30 ticks let the plug-in load the new setting. On join the first text
		// shows with !player replaced by the name and without the &e code, and within 400 ticks
		// the bar has shown both texts.
		run("restart", "tick 30");
		has(run("join alice"), "[alice bossbar] Olá alice");
		List<String> out = run("tick 400");
		has(out, "[alice bossbar] Segunda", "[alice bossbar] Olá alice");
		has(run("quit alice"), "[alice bossbar] removed");
		hasNot(run("tick 400"), "[alice bossbar]");
	}
}
