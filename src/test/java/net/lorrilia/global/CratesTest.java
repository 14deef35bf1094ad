/*
 * Plays whole crate sessions through the console host: Admin players build crate contents in
 * inventory menus by clicking slot numbers and typing text with /in, give keys, place crates in
 * the world, open them over ticks and check what stays saved across edits and restarts.
 */
package net.lorrilia.global;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/**
 * Jobs 14 and 15: crate contents and their editor menus, crates in the world and /keys.
 */
public class CratesTest extends HostCase {

	/** alice (Admin) makes the content basica with one item, edited by the given editor lines. */
	private void basica(String... editor) {
		admin("alice");
		// Slots 50 and 10 are clicked before the caller's lines, and slot 51 saves afterwards;
		// with no editor lines the one item stays STONE, which later tests expect in slot 10 and
		// as the crate reward.
		run("alice /cratecontent create basica", "alice /cratecontent edit basica", "alice click 50", "alice click 10");
		run(editor);
		run("alice click 51", "alice close");
	}

	private YamlConfiguration config() {
		// Re-read on each call, so it shows what the plugin last wrote to disk.
		return YamlConfiguration.loadConfiguration(new File(server, "plugins/Global/config.yml"));
	}

	@Test
	public void contentIsEditedAndSaved() {
		admin("alice");
		has(run("alice /cratecontent create basica"), "Criaste o CrateContent basica");
		run("alice /cratecontent edit basica", "alice click 50", "alice click 10", "alice cursor DIAMOND", "alice click 19",
				"alice cursor GOLD_INGOT", "alice click 22", "alice click 16 RIGHT", "alice click 25", "alice /in vip.kit",
				"alice click 37", "alice /in say !player");
		// Slot 51 saves the content, which re-caches the crates.
		has(run("alice click 51"), "Caching crates", "10: DIAMOND");
		List<String> out = run("alice close", "alice /cratecontent edit basica", "alice click 10");
		// Reopening after close shows the edits were stored, not just held in the open menu.
		has(out, "19: DIAMOND", "22: GOLD_INGOT", "\"Raro\"", "vip.kit", "say !player");
	}

	@Test
	public void crateOpensWithAKeyAndComesBackAfterARestart() {
		basica("alice click 16 RIGHT", "alice click 25", "alice /in vip.kit", "alice click 37", "alice /in say !player");
		has(run("console cratecontent key alice basica 2"), "Recebeste 2 chave(s) para a crate basica");
		List<String> out = run("block 2 64 0 CHEST", "alice look 2 64 0", "alice /crate create caixa basica true");
		has(out, "Mistery Box | caixa | Clica para Abrir!", "Criaste a crate caixa");
		// After 90 ticks the chest has opened (action 1 1) and an armor stand spawned, but no
		// reward is given yet.
		out = run("alice interact LEFT_CLICK_BLOCK 2 64 0", "tick 90");
		has(out, "[block 2 64 0] action 1 1", "ARMOR_STAND] spawned");
		hasNot(out, "recebeu");
		// The reward comes in the next 20 ticks: the item, the permission and the command, where
		// !player became alice, so "say !player" ran as "say alice".
		has(run("tick 20"), "explosion", "[console] alice recebeu numa caixa misteriosa: STONE", "[pex alice] +permission vip.kit",
				"[dispatch console] say alice");
		// By 210 ticks in all the chest closes again (action 1 0) and the hologram is back.
		has(run("tick 100"), "[block 2 64 0] action 1 0", "Mistery Box | caixa | Clica para Abrir!");
		has(run("alice inv"), "0: STONE x1");
		// One of the 2 keys given is left after one opening.
		has(run("alice /keys"), "\"1x basica\"");
		has(run("alice interact RIGHT_CLICK_BLOCK 2 64 0"), "Ver Crate caixa", "10: STONE");
		// The crate is reloaded after a restart and still opens.
		has(run("restart"), "Mistery Box | caixa | Clica para Abrir!");
		has(run("alice interact LEFT_CLICK_BLOCK 2 64 0", "tick"), "[block 2 64 0] action 1 1");
	}

	@Test
	public void contentCommandsCheckRankSenderAndNames() {
		run("join bob");
		has(run("bob /cratecontent gui"), "Não tens permissão");
		has(run("bob /crate gui"), "Não tens permissão");
		// The content and crate menus need a player as sender.
		has(run("console cratecontent create basica"), "Apenas jogadores");
		has(run("console crate gui"), "Apenas jogadores");
		basica();
		run("alice /cratecontent create outra");
		has(run("alice /cratecontent edit nada"), "Esse CrateContent não existe");
		has(run("console cratecontent key alice nada 2"), "Esse CrateContent não existe");
		has(run("console cratecontent key alice basica x"), "Número de keys inválido");
		has(run("console cratecontent copy basica nada"), "nada não existe");
		has(run("alice /crate create caixa nada"), "Esse CrateContent nao existe");
		run("console cratecontent copy basica outra");
		has(run("alice /cratecontent edit outra"), "Editar Crate: outra", "10: STONE");
		has(run("alice /crate gui"), "Gerir CrateContents", "10: ENDER_CHEST x1 \"basica\"", "11: ENDER_CHEST x1 \"outra\"");
		// Shift-right-clicking outra in the manage menu deletes it, as the later edit of outra
		// shows.
		List<String> out = run("alice click 11 SHIFT_RIGHT");
		has(out, "Gerir CrateContents");
		hasNot(out, "outra");
		has(run("alice /cratecontent edit outra"), "Esse CrateContent não existe");
		has(run("alice /cratecontent remove basica"), "CrateContent apagado com sucesso");
		has(run("alice /cratecontent edit basica"), "Esse CrateContent não existe");
		// Both basica and outra are gone by now, so this leaves 29 contents, each given a key
		// without a count, to check that both menus still open with that many entries.
		for (int i = 0; i < 29; i++) run("alice /cratecontent create c" + i, "console cratecontent key alice c" + i);
		has(run("alice /keys", "alice close", "alice /crate gui"), "As tuas chaves", "Gerir CrateContents");
	}

	@Test
	public void itemEditorConfirmsAndRemovalsAreSaved() {
		basica();
		run("alice /cratecontent edit basica", "alice click 50");
		// Slot 50 adds a second item, in slot 11, which shift-right-click removes; after closing
		// it must stay removed.
		has(run("alice click 11 SHIFT_RIGHT", "alice close"), "Editar Crate: basica");
		hasNot(run("alice /cratecontent edit basica"), "11: STONE");
		run("alice click 10", "alice click 25", "alice /in perm.a", "alice click 25 RIGHT");
		// Right-clicking the permission in slot 25 asks for confirmation, given with slot 0.
		has(run("alice click 0"), "Apagaste a permissão com sucesso", "Adicionar Permissão");
		run("alice click 25", "tick 1000", "alice /cratecontent edit basica", "alice click 10", "alice click 25");
		// The prompt opened before the 1000 ticks is left unanswered; the new one opened after
		// them must not report expiry within the next 900 ticks.
		hasNot(run("tick 900"), "expirou");
		run("alice /in perm.b");
		run("alice click 37", "alice /in say um");
		has(run("alice click 37 LEFT"), "\"Repair\"", "0: PAPER x1 \"say um\"");
		// Renaming the command in an anvil and taking slot 2 goes back to the item editor.
		has(run("alice anvil say dois", "alice click 2"), "[alice opens \"Editar Item\" 54]");
		run("alice click 51", "alice close");
		has(run("alice /cratecontent edit basica", "alice click 10"), "say dois");
		run("alice click 47");
		has(run("alice click 3"), "Editar Item");
		List<String> out = run("alice click 47", "alice click 0");
		// Slot 47 and then slot 0 delete the item and return to the content editor, without an
		// event handler error.
		has(out, "Apagaste o item com sucesso", "Editar Crate: basica");
		hasNot(out, "10: STONE");
		hasNot(out, "Could not pass event");
	}

	@Test
	public void cratesRefuseWithoutKeyMoveAndGuardTheirStands() {
		basica();
		run("block 2 64 0 CHEST", "alice look 2 64 0", "alice /crate create caixa basica");
		List<String> out = run("alice interact LEFT_CLICK_BLOCK 2 64 0", "tick 5");
		// Without a key the opening is refused and the chest never plays its open action.
		has(out, "Não tens nenhuma chave para esta crate");
		hasNot(out, "action 1 1");
		// Saving the content deletes the world crates and loads them again.
		has(run("alice /cratecontent edit basica", "alice click 10", "alice click 51"), "] deleted", "Loaded: ");
		String id = config().getConfigurationSection("crates").getKeys(false).iterator().next();
		// An ENDER_CHEST named Crate caixa with the crate id in its lore moves that crate to
		// wherever it is placed, as the saved location shows.
		run("alice close", "alice hold ENDER_CHEST", "alice /rename Crate caixa", "alice /relore add " + id);
		has(run("alice place 5 64 0"), "placed ENDER_CHEST", "Mistery Box | Clica para Abrir!");
		assertEquals("world 5.0 64.0 0.0", config().getString("crates." + id + ".location"));
		run("console cratecontent key alice basica 1");
		// The old chest no longer opens the crate.
		hasNot(run("alice interact LEFT_CLICK_BLOCK 2 64 0", "tick"), "action 1 1");
		String stand = find(run("alice interact LEFT_CLICK_BLOCK 5 64 0", "tick"), "ARMOR_STAND] spawned");
		// The armor stand spawned by an opening can't be manipulated.
		has(run("alice manipulate " + stand.split(" ")[1]), "manipulate cancelled");
		run("tick 210", "alice look 5 64 0");
		has(run("alice /crate remove"), "Crate apagada com sucesso", "] deleted");
		// Removal deletes the crate's section from config.yml, and after a restart the block no
		// longer shows the crate.
		assertEquals(null, config().get("crates." + id));
		hasNot(run("restart", "alice interact RIGHT_CLICK_BLOCK 5 64 0"), "Ver Crate");
		has(run("alice /crate remove"), "Não estás a olhar para uma Crate");
	}
}
