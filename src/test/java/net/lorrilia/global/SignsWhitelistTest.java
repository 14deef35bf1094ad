/*
 * Checks command signs and the whitelist by setting blocks, aiming players at them and running
 * commands through input lines, then reading the printed lines and the plug-in's data folder.
 * Command signs are kept as one file each under plugins/Global/commandsigns. The whitelist keeps
 * its list, its on/off state and its refusal message across a restart.
 */
package net.lorrilia.global;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.Test;

/**
 * Jobs 16 and 17: command signs and the whitelist.
 */
public class SignsWhitelistTest extends HostCase {

	@Test
	public void commandSignRunsItsCommandsAndIsKept() {
		admin("alice");
		// The sign block is set directly, and alice then turns to look at it, so the /cmds lines
		// that follow act on that block.
		run("block 1 64 1 SIGN_POST", "alice look 1 64 1");
		has(run("alice /cmds create"), "CommandSign adicionado");
		has(run("alice /cmds addcmd /day"), "CommandSign atualizado");
		// A right click runs each stored command as alice: /day sets the world time to 0 and tells
		// her so.
		has(run("alice interact RIGHT_CLICK_BLOCK 1 64 1"), "[world] time 0", "[alice] Hora alterada");
		has(run("alice break 1 64 1"), "Não podes partir um CommandSign", "[block 1 64 1] break cancelled");
		// One command sign makes one file, and after its removal the folder is empty again.
		assertEquals(1, new File(server, "plugins/Global/commandsigns").list().length);
		run("restart");
		has(run("alice interact RIGHT_CLICK_BLOCK 1 64 1"), "[world] time 0");
		has(run("alice /cmds remove"), "CommandSign apagado");
		hasNot(run("alice interact RIGHT_CLICK_BLOCK 1 64 1"), "[world] time");
		has(run("alice break 1 64 1"), "[block 1 64 1] broken");
		assertEquals(0, new File(server, "plugins/Global/commandsigns").list().length);
	}

	@Test
	public void commandSignRefusalsAndCommandRemoval() {
		admin("alice");
		run("join bob", "block 1 64 1 SIGN_POST", "block 2 64 1 SIGN_POST", "alice look 1 64 1");
		has(run("alice /cmds addcmd /day"), "Esse bloco não é um CommandSign");
		has(run("alice /cmds remove"), "Esse bloco não é um CommandSign");
		has(run("bob /cmds create"), "Não tens permissão");
		has(run("console cmds create"), "Apenas jogadores podem usar isso");
		run("alice /cmds create");
		has(run("alice /cmds create"), "Esse bloco já é um CommandSign");
		has(run("alice /cmds addcmd"), "Uso correto: /cmds addcmd <cmd>");
		// A command without a leading slash is sent as alice's chat. removecmd takes /day out, so
		// the click only chats.
		run("alice /cmds addcmd /day", "alice /cmds addcmd ola a todos", "alice /cmds removecmd /day");
		List<String> out = run("alice interact RIGHT_CLICK_BLOCK 1 64 1");
		has(out, "[console] <alice> ola a todos");
		hasNot(out, "[world] time");
		// The second sign was never made a command sign, and a left click does not trigger the
		// first, so neither line chats.
		hasNot(run("alice interact RIGHT_CLICK_BLOCK 2 64 1", "alice interact LEFT_CLICK_BLOCK 1 64 1"), "<alice>");
		has(run("alice break 2 64 1"), "[block 2 64 1] broken");
	}

	@Test
	public void whitelistRefusesUnlistedLoginsAndIsKept() {
		// carol joined before the whitelist was switched on, so she stays online and is the one
		// player kickall moves.
		run("join carol", "console whitelist add alice");
		has(run("console whitelist on"), "Whitelist Enabled");
		has(run("join bob"), "[bob login refused]");
		has(run("join alice"), "[alice] alice joined the game.");
		run("console whitelist msg Fechado");
		has(run("join bob"), "[bob login refused] Fechado");
		// kickall sends each online player who is not on the list to the named server through a
		// BungeeCord Connect message; alice is listed and gets none.
		List<String> out = run("console whitelist kickall Lobby");
		has(out, "[carol plugin message BungeeCord] Connect Lobby", "Kicked all non-whitelisted players");
		hasNot(out, "[alice plugin message");
		has(run("console whitelist add alice"), "Player is already whitelisted");
		run("restart");
		// The list, the on state and the message are all kept across the restart.
		has(run("join bob"), "[bob login refused] Fechado");
		has(run("console whitelist msg"), "MSG: Fechado");
	}

	@Test
	public void whitelistRefusalsAndSwitchingOff() {
		run("join carol");
		has(run("carol /whitelist on"), "Não tens permissão");
		has(run("console whitelist off"), "The Whitelist is already disabled");
		has(run("console whitelist remove bob"), "Player is not whitelisted");
		has(run("console whitelist add"), "Invalid");
		// Without a server name, kickall sends players to Hub.
		has(run("console whitelist kickall"), "[carol plugin message BungeeCord] Connect Hub");
		run("console whitelist add bob", "console whitelist on");
		has(run("console whitelist on"), "The Whitelist is already enabled");
		has(run("console whitelist remove bob"), "Player is no more whitelisted");
		has(run("join bob"), "[bob login refused]");
		run("console whitelist off");
		has(run("join bob"), "[bob] bob joined the game.");
	}
}
