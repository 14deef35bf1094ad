/*
 * Checks tutorials: owners record points into a named tutorial and save it as a JSON file, and any
 * player can watch one. While watching, the player is taken to each point in spectator mode, held
 * there and kept from chat and commands. Leaving through the [Sair] chat button, by quitting or by
 * a reload ends the watch. The player is then put back where they stood, in survival.
 */
package net.lorrilia.global;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/**
 * Job 18: tutorials, edited by owners and watched by anyone.
 */
public class TutorialTest extends HostCase {

	/** alice (owner) saves "intro": a point at 10 70 10, then one at 20 70 20, 200 ticks each. */
	private List<String> intro() {
		admin("alice");
		return run("alice at 10 70 10 90 0", "alice /tutorial create intro", "alice /tutorialeditor createpoint",
				"alice at 20 70 20", "alice /tutorialeditor createpoint", "alice /tutorial save");
	}

	/** The command of the last [Sair] the player was shown. */
	private static String sair(List<String> out) {
		String line = null;
		for (String l : out) {
			if (l.contains("Sair ] <click: RUN_COMMAND /mbchat")) line = l;
		}
		assertTrue("no [Sair] in:\n" + String.join("\n", out), line != null);
		// Cuts from /mbchat to just before the closing >; e.g. "[ Sair ] <click: RUN_COMMAND
		// /mbchat x>" gives "/mbchat x". The assertion prints the whole output when no button was
		// shown.
		return line.substring(line.indexOf("/mbchat"), line.length() - 1);
	}

	@Test
	public void ownersCreateSaveEditAndDeleteTutorials() throws Exception {
		has(intro(), "Estás agora a editar o tutorial intro", "Ponto adicionado", "Tutorial salvo!");
		File file = new File(server, "plugins/Global/tutorials/intro.json");
		assertTrue(file.isFile());
		// deletepoint 0 removes the first point (10 70 10), so the saved JSON keeps only the point
		// at 20 70 20.
		has(run("alice /tutorial edit intro", "alice /tutorialeditor deletepoint 0", "alice /tutorial save",
				"alice /tutorial reload"), "Ponto removido com sucesso", "Tutoriais Recarregados");
		String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(json.contains("world 20.0 70.0 20.0") && !json.contains("world 10.0"));
		// delete asks first in a 5-slot Confirma menu, where slot 0 confirms and the file is
		// removed.
		has(run("alice /tutorial delete intro"), "[alice opens \"Confirma\" 5]");
		has(run("alice click 0"), "Tutorial apagado");
		assertFalse(file.exists());
		has(run("alice /tutorial watch intro"), "Esse tutorial não existe");
	}

	@Test
	public void watchingPlaysEveryPointWithTheWatcherFrozen() {
		intro();
		run("join bob");
		List<String> out = run("bob /tutorial watch intro", "tick 2");
		has(out, "bob started watching intro", "[bob teleported] world 10.0 70.0 10.0", "[bob gamemode] SPECTATOR",
				"[bob title] title | subtitle", "[bob] chat");
		sair(out);
		// Moving away snaps the watcher back to the current point.
		has(run("bob at 30 64 30"), "[bob teleported] world 10.0 70.0 10.0");
		has(run("bob at 40 64 40"), "[bob teleported] world 10.0 70.0 10.0");
		has(run("bob chat ola"), "Não podes usar o chat durante o Tutorial");
		has(run("bob /check"), "Não podes usar comandos durante o Tutorial");
		// 420 ticks cover both 200-tick points with room to spare. At the end bob returns to where
		// he stood before watching, the join spot 0.5 64 0.5, in survival.
		out = run("tick 420");
		has(out, "[bob teleported] world 20.0 70.0 20.0", "bob stopped watching intro", "[bob teleported] world 0.5 64.0 0.5",
				"[bob gamemode] SURVIVAL");
		// Once the tutorial is over, bob can move and chat freely.
		hasNot(run("bob at 3 64 3", "bob chat ola"), "Tutorial");
	}

	@Test
	public void sairQuitAndTestpointStopTheDisplayer() {
		intro();
		// testpoint plays only point 1 (20 70 20) for alice, under the name temp.
		List<String> out = run("alice /tutorial edit intro", "alice /tutorialeditor testpoint 1", "tick 2");
		has(out, "alice started watching temp", "[alice teleported] world 20.0 70.0 20.0");
		has(run("alice " + sair(out)), "alice stopped watching temp", "[alice gamemode] SURVIVAL");
		run("join bob", "bob at 5 64 5", "bob /tutorial watch intro", "tick 2");
		// Quitting ends the watch and returns bob to 5 64 5, where he started, and after rejoining
		// he is free.
		has(run("quit bob"), "bob stopped watching intro", "[bob teleported] world 5.0 64.0 5.0");
		run("join bob");
		hasNot(run("bob chat ola"), "Tutorial");
		run("join carl", "bob /tutorial watch intro", "carl /tutorial watch intro", "tick 2");
		// A reload ends every watch in progress.
		has(run("alice /tutorial reload"), "bob stopped watching intro", "carl stopped watching intro", "Tutoriais Recarregados");
	}

	@Test
	public void onlyOwnersWithASessionEdit() {
		admin("alice");
		run("join bob");
		has(run("bob /tutorial create x"), "apenas pode ser usado por donos");
		has(run("bob /tutorialeditor createpoint"), "apenas pode ser usado por donos");
		// An owner needs a session from create or edit before the point and save commands work.
		has(run("alice /tutorialeditor createpoint"), "Não estás a editar um Tutorial");
		has(run("alice /tutorial save"), "Não estás a editar um Tutorial");
		has(run("alice /tutorial edit nada"), "Esse tutorial não existe");
		has(run("alice /tutorial create a", "alice /tutorial create b"), "Já estás a editar um Tutorial");
		has(run("alice /tutorialeditor deletepoint x"), "O index precisa ser um número");
		has(run("alice /tutorialeditor testpoint 0"), "Esse ponto não existe");
		has(run("bob /tutorial watch"), "Uso correto: /tutorial watch <nome>");
	}
}
