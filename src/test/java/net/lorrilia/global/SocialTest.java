/*
 * Checks reports, /punish and friend invites through player commands, menu clicks and incoming
 * plug-in messages. Reports are checked in the printed menus, in what the reports subscription
 * received and in the stored count. A punishment is checked as a runcmd packet on bungeecore.
 * Friend lists are filled from a Return plug-in message, and a friendship is set up by writing
 * directly into the users collection in MongoDB.
 */
package net.lorrilia.global;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bson.Document;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

/**
 * Jobs 19 to 21: reports, /punish and friends.
 */
public class SocialTest extends HostCase {

	@Test
	public void reportIsSavedPublishedAndCheckedByStaff() throws Exception {
		admin("alice");
		run("join bob");
		List<String> reports = subscribe("reports");
		// /report opens a 27-slot menu of reasons, where slot 3 is the fly hack reason. Clicking
		// it files the report with the words after the name as its comment.
		has(run("bob /report alice usa fly"), "[bob opens \"Reportar alice\" 27]", "3: BARRIER x1 \"Hacks (Fly)\"");
		run("bob click 3");
		published(reports, "\"comment\":\"usa fly\"");
		assertEquals(1, count("reports"));
		has(run("alice /reports"), "0: SKULL_ITEM:3 x1 \"alice\"", "Hacks (Fly): usa fly");
		// A right click takes the report off the staff list, yet the stored count stays at 1.
		hasNot(run("alice click 0 RIGHT"), "SKULL_ITEM");
		hasNot(run("alice /reports"), "SKULL_ITEM");
		assertEquals(1, count("reports"));
		// alexandrina never joined, yet the report menu still opens.
		has(run("bob /report alexandrina"), "[bob opens \"Reportar alexandrina\" 27]");
	}

	@Test
	public void reportListRefusesPlayersTeleportsAndPages() {
		admin("alice");
		run("join bob", "bob at 7 64 7");
		has(run("bob /reports"), "Apenas staffs podem ver os reports recentes");
		// bob reports carl, who never joined, and then himself.
		run("bob /report carl", "bob click 1", "bob /report bob", "bob click 2");
		run("alice /reports");
		// The list shows the newest first. Slot 1 is carl, who is not on this server, so alice is
		// told to switch servers. Slot 0 is bob, and clicking it teleports her to him at 7 64 7.
		has(run("alice click 1 LEFT"), "Vai para o mesmo servidor do jogador");
		run("alice /reports");
		has(run("alice click 0 LEFT"), "[alice teleported] world 7.0 64.0 7.0");
		// 44 more reports make 46 in all. A page holds 45 in slots 0 to 44, so page one runs from
		// p44 down to bob and carl alone lands on page two. Slot 51 goes forward and slot 47 back,
		// and slot 49 holds two nether stars on page two; clicking it reloads the same page.
		for (int i = 1; i <= 44; i++) run("bob /report p" + i, "bob click 1");
		List<String> out = run("alice /reports");
		has(out, "44: SKULL_ITEM:3 x1 \"bob\"", "51: SIGN x1 \"Página Seguinte\"");
		out = run("alice click 51");
		has(out, "0: SKULL_ITEM:3 x1 \"carl\"", "47: SIGN x1 \"Página Anterior\"", "49: NETHER_STAR x2");
		hasNot(out, "Página Seguinte");
		has(run("alice click 49"), "0: SKULL_ITEM:3 x1 \"carl\"");
		has(run("alice click 47"), "44: SKULL_ITEM:3 x1 \"bob\"", "51: SIGN");
	}

	@Test
	public void punishPublishesARuncmdPacket() throws Exception {
		admin("alice");
		run("join bob");
		// The chosen reason becomes a runcmd packet on bungeecore that carries the seven-day
		// tempban command and the staff member's name.
		List<String> bungee = subscribe("bungeecore");
		has(run("alice /punish bob"), "[alice opens \"Castigar bob\" 54]", "11: BARRIER x1 \"Abuso de Bugs\"");
		run("alice click 11");
		published(bungee, "runcmd");
		published(bungee, "tempban bob 7 d Abuso de Bugs");
		published(bungee, "\"alice\"");
		has(run("bob /punish alice"), "Não tens permissão");
		has(run("alice /punish"), "Uso correto: /punish <jogador>");
		has(run("alice /punish bartholomew_1234"), "[alice opens \"Castigar bartholomew_1234\" 54]");
	}

	@Test
	public void friendInviteExpiresAndBungeeOpensTheFriendList() {
		admin("alice");
		run("join bob");
		has(run("alice /friend invite bob"), "[alice] Enviaste a bob um pedido de amizade", "[bob] Recebeste um pedido de amizade de alice");
		// The invite expires close to 6000 ticks, five minutes at 20 a second: not within 5990
		// ticks, but within the next ten.
		hasNot(run("tick 5990"), "expir");
		has(run("tick 10"), "O pedido de amizade a bob foi expirado", "O pedido de amizade de alice expirou");
		// The message line sends, on channel Return, the fields friends_info and alice, then one
		// friend entry whose parts are joined by %comma%: name, id, online flag and server.
		List<String> out = run("alice message Return friends_info alice bob%comma%u1%comma%true%comma%Hub");
		has(out, "[alice opens \"Os teus Amigos\" 54]", "10: SKULL_ITEM:3 x1 \"bob\" lore=[, Online em Hub, ]");
		// A second list replaces the first menu: carl shows as offline and bob is gone.
		out = run("alice message Return friends_info alice carl%comma%u2%comma%false%comma%Hub");
		has(out, "10: SKULL_ITEM:3 x1 \"carl\" lore=[, Offline, ]");
		hasNot(out, "\"bob\"");
	}

	@Test
	public void friendInviteRefusals() {
		admin("alice");
		run("join bob");
		has(run("bob /friend invite alice"), "Não tens permissão");
		has(run("alice /friend invite carl"), "O jogador não está online");
		has(run("alice /friend invite alice"), "Não te podes adicionar a ti mesmo");
		run("alice /friend invite bob");
		has(run("alice /friend invite bob"), "Já enviaste um pedido para esse jogador");
		// By the end, bob's invite is over 6000 ticks old and has expired, while carl's is only
		// about 3010 ticks old, so inviting carl again is still refused.
		run("join carl", "tick 3000", "alice /friend invite carl", "tick 3010");
		has(run("alice /friend invite carl"), "Já enviaste um pedido para esse jogador");
		addFriend("alice", "bob");
		run("tick 1200");
		has(run("alice /friend invite bob"), "já está adicionado à tua lista de amigos");
	}

	/** Writes the friend's uuid into the user's record, as an accepted request would. */
	private void addFriend(String user, String friend) {
		// The credentials and port are read from the config.yml the host filled in. $push appends
		// the friend's id to the friends array of the record matched by username; the caller then
		// advances 1200 ticks before inviting again.
		YamlConfiguration conf = YamlConfiguration.loadConfiguration(new File(server, "plugins/Global/config.yml"));
		MongoCredential login = MongoCredential.createCredential(conf.getString("mongodb.user"), "admin",
				conf.getString("mongodb.password").toCharArray());
		try (MongoClient client = new MongoClient(new ServerAddress("localhost", conf.getInt("mongodb.port")),
				Collections.singletonList(login), MongoClientOptions.builder().build())) {
			client.getDatabase("global").getCollection("users").updateOne(new Document("username", user),
					new Document("$push", new Document("friends", uuid(friend))));
		}
	}

	private static String uuid(String name) {
		// The name-based UUID of "OfflinePlayer:" + name, which is the scheme Bukkit uses for
		// offline-mode players.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}
}
