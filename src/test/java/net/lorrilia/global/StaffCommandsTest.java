/*
 * Checks staff commands by their effects as printed lines: teleports, game modes, world time and
 * weather, titles, whispers, inventories, signs and enchant menus. Most tests make alice an admin
 * and use bob as the target, while the rank test builds groups with fixed ranks instead. One test
 * hooks a cancelling listener straight into the plug-in's own whisper event. Logged actions are
 * checked by how much count("logger") grows.
 */
package net.lorrilia.global;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredListener;

/**
 * Jobs 6 to 11: staff commands, time and weather, broadcasts, whispers, item and sign edits, enchants.
 */
public class StaffCommandsTest extends HostCase {

	public static class Canceller implements Listener {
		public void on(Event e) {
			((Cancellable) e).setCancelled(true);
		}
	}

	/**
	 * Takes the command out of a line rendered with a click, from /mbchat up to but not including
	 * the last >; e.g. "-> 5 <click: RUN_COMMAND /mbchat x>" gives "/mbchat x".
	 */
	private static String click(List<String> out, String part) {
		String line = find(out, part);
		return line.substring(line.indexOf("/mbchat "), line.lastIndexOf('>'));
	}

	@Test
	public void playerCommandsMoveAndChangePlayersAndLogThem() {
		admin("alice");
		run("join bob");
		long logs = count("logger");
		has(run("alice /fly"), "[alice flight] true true", "Fly Ativado");
		has(run("alice /gamemode"), "[alice gamemode] CREATIVE");
		has(run("alice /gamemode 1 bob"), "[bob gamemode] CREATIVE", "[bob] Estás agora em Modo Criativo");
		has(run("alice /head bob", "alice inv"), "SKULL_ITEM:3 x1 \"Cabeça de bob\" owner=bob");
		has(run("alice /invsee bob ender", "alice close", "alice /invsee bob armor"), "container.enderchest", "\"Armor de bob\" 9");
		// centerme puts the player at the middle of the block: 12.8 becomes 12.5, and -3.2 becomes
		// -3.5 because that block starts at -4.
		has(run("alice close", "alice at 12.8 64 -3.2", "alice /centerme"), "[alice teleported] world 12.5 64.0 -3.5");
		has(run("alice /tp bob alice"), "[bob teleported] world 12.5 64.0 -3.5");
		// The target comes out as 10.5 66.5 -2.5: half a block added to x and z, and 2.5 added to
		// y.
		has(run("alice /tp 10 64 -3"), "[alice teleported] world 10.5 66.5 -2.5");
		has(run("alice /tp bob"), "Foste teleportado para bob");
		// Six of these commands add a log entry.
		assertEquals(logs + 6, count("logger"));
	}

	@Test
	public void timeAndWeatherFollowTheLabel() {
		admin("alice");
		has(run("alice /time set 6000"), "[world] time 6000");
		// The label picks the result: noite sets 14000, dia sets 0, and the storm, rain and sun
		// labels set the storm and thunder flags.
		has(run("alice /noite"), "[world] time 14000");
		has(run("alice /dia", "alice /time"), "[world] time 0", "Hora do Mundo world: 0");
		has(run("alice /tempestade"), "storm true thundering true");
		has(run("alice /chuva"), "storm true thundering false");
		has(run("alice /sol"), "storm false thundering false");
	}

	@Test
	public void broadcastsReachEveryoneOrOne() {
		admin("alice");
		run("join bob");
		long logs = count("logger");
		has(run("console bc Ola &atodos"), "[bob] Ola todos");
		// tbc splits at ; into title and subtitle. tbcto reaches one player only, stbc sends only
		// a subtitle, and a trailing ; gives an empty subtitle. Only one of these lines adds a log
		// entry.
		has(run("console tbc Titulo;Sub"), "[alice title] Titulo | Sub", "[bob title] Titulo | Sub");
		List<String> out = run("alice /tbcto bob A;B");
		has(out, "[bob title] A | B");
		hasNot(out, "[alice title]");
		has(run("console stbc Sub"), "[bob title]  | Sub");
		has(run("console tbc Titulo;", "alice /tbcto bob A;"), "[alice title] Titulo | ", "[bob title] A | ");
		assertEquals(logs + 1, count("logger"));
	}

	@Test
	public void whispersRepliesAndSpiesAndACancelledWhisper() throws Exception {
		admin("alice");
		run("join bob", "join carol", "alice /spy");
		List<String> out = run("bob /t carol ola");
		has(out, "[bob] [eu > carol] ola", "[carol] [bob > eu] ola", "[alice] [SPY] [bob > carol] ola");
		has(run("carol /r oi"), "[bob] [carol > eu] oi", "[alice] [SPY] [carol > bob] oi");
		run("quit alice");
		// With the spy gone, whispering must still work without an error.
		hasNot(run("bob /t carol oi"), "internal error");
		// The event class is loaded through the plug-in's class loader, because the host loads the
		// jar in a URLClassLoader of its own and a class of the same name from the test's loader
		// would be a different type. The listener is then added straight to that event's
		// HandlerList.
		Class<?> type = host.getPlugin().getClass().getClassLoader().loadClass("net.lorrilia.global.events.PlayerWhisperEvent");
		((HandlerList) type.getMethod("getHandlerList").invoke(null)).register(new RegisteredListener(new Canceller(),
				Canceller.class.getMethod("on", Event.class), type, EventPriority.NORMAL, host.getPlugin(), false));
		// Both the whisper and the reply are cancelled, so neither text is printed.
		out = run("bob /whisper carol psst", "carol /r nada");
		hasNot(out, "psst");
		hasNot(out, "nada");
	}

	@Test
	public void itemAndSignEditsChangeTheThingItself() {
		admin("alice");
		// The lore changes step by step: add a and add b give [a, b]; edit 0 makes [outra, b]; add
		// c gives [outra, b, c]; remove 1 leaves [outra, c].
		run("alice hold DIAMOND_SWORD", "alice /rename &cEspada Boa", "alice /relore add a", "alice /relore add b",
				"alice /relore edit 0 outra", "alice /relore add c", "alice /relore remove 1", "alice /removeattributes");
		has(run("alice inv"), "DIAMOND_SWORD x1 \"Espada Boa\" lore=[outra, c] flags=[HIDE_ENCHANTS, HIDE_ATTRIBUTES");
		has(run("block 0 64 3 SIGN_POST", "alice look 0 64 3", "alice /editsign 2 &aOla"), "[block 0 64 3] sign  | Ola |  | ");
	}

	@Test
	public void enchantMenusApplyTheClickedLevel() {
		admin("alice");
		// The menu lists only enchantments that fit the held sword, so a bow enchantment is
		// absent.
		List<String> out = run("alice hold DIAMOND_SWORD", "alice /enchant");
		hasNot(out, "ARROW_DAMAGE");
		// Opening DAMAGE_ALL offers levels up to 5. Clicking 5 applies it and returns to the list.
		out = run("alice " + click(out, "-> DAMAGE_ALL"));
		hasNot(out, "-> 6");
		has(run("alice " + click(out, "-> 5")), "Enchant completo!", "-> DURABILITY");
		has(run("alice inv"), "enchants=[DAMAGE_ALL=5]");
		// uenchant offers levels at least up to 10.
		has(run("alice /uenchant KNOCKBACK"), "-> 10");
	}

	@Test
	public void ranksAreNeededAndTheGamemodeRankIsExactly80() {
		// Mod has rank 80 and Chefe rank 90. The mod may use /gamemode and /fly but not /time,
		// while the higher chefe still may not use /gamemode, so that command needs a rank of
		// exactly 80.
		run("join bob", "console group create Mod 80", "console group create Chefe 90", "join mod", "console user setgroup mod Mod",
				"join chefe", "console user setgroup chefe Chefe");
		for (String cmd : new String[] {"fly", "gamemode", "head bob", "invsee mod", "centerme", "tp mod", "time", "sun", "bc x",
				"tbc x", "stbc x", "spy", "rename x", "relore add x", "removeattributes", "editsign 1 x", "enchant"}) {
			has(run("bob /" + cmd), "[bob] Não tens permissão");
		}
		has(run("mod /gamemode 1"), "[mod gamemode] CREATIVE");
		has(run("mod /fly"), "[mod flight] true true");
		has(run("mod /time"), "[mod] Não tens permissão");
		has(run("chefe /gamemode 1"), "[chefe] Não tens permissão");
	}

	@Test
	public void mistakesAreRefusedAndChangeNothing() {
		admin("alice");
		run("join bob", "block 0 64 3 SIGN_POST", "alice look 0 64 3", "alice hold STICK");
		// Every one of these lines is a mistake and must be refused with its message. None may
		// teleport anyone, change a mode, a block, the time or a title, open a menu, or throw.
		List<String> out = run("alice /editsign 7 x", "alice /editsign abc x", "alice /tp 10 64 abc", "alice /tp carol",
				"alice /tp bob carol", "alice /gamemode 1 carol", "alice /invsee carol", "alice /time set abc", "alice /tbcto carol x",
				"alice /enchant FOO", "alice /enchant DAMAGE_ALL abc", "alice /relore remove 0", "alice /r oi", "alice /t carol oi",
				"alice /relore remove", "alice /relore edit");
		has(out, "entre 1 e 4", "A linha precisa ser um número", "Essas coordenadas são inválidas", "Esse jogador não foi encontrado",
				"carol não foi encontrado", "Esse jogador não está online", "A hora precisa ser um numero", "Enchant Inválido",
				"O level precisa ser um número", "Essa linha não existe", "O index precisa ser um número", "Não tens ninguém a quem responder");
		for (String part : new String[] {"teleported", "gamemode]", "[block", "[world]", "title]", "opens", "Exception"}) {
			hasNot(out, part);
		}
		has(run("alice inv"), "STICK x1");
		run("alice hold AIR");
		// With an empty hand, each item edit is refused.
		for (String cmd : new String[] {"rename x", "relore add x", "removeattributes", "enchant DAMAGE_ALL 2"}) {
			has(run("alice /" + cmd), "[alice] Não tens nada na mão");
		}
	}
}
