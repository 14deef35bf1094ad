/*
 * Drives the plugin through console-host scripts covering start-up and shut-down, the first join,
 * group and user editing, stored coins and tokens, and the /graph figures, judging each step by
 * the lines it prints.
 */
package net.lorrilia.global;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/**
 * Jobs 1 to 5: start-up and shut-down, first join, /group, /user, /check and /graph.
 */
public class CoreJobsTest extends HostCase {

	@Test
	public void startsAndStopsCleanly() {
		List<String> out = run("stop");
		// No update server runs in this test, so the update check can only report the server
		// unreachable.
		has(out, "Disabling Global", "Starting the Updater Check", "Cannot reach server!");
		hasNot(out, "Exception");
		assertEquals(true, host.isStopped());
	}

	@Test
	public void firstJoinStoresThePlayerAndSendsTheTab() {
		List<String> out = run("join alice");
		has(out, "[alice tab]", "Staff Rank cleared for alice");
		out = run("alice /check");
		// Before alice is put in the Admin group, /check must not print her record.
		hasNot(out, "Username: alice");
		run("console user setgroup alice Admin", "quit alice");
		out = run("join alice", "alice /check");
		// Rejoining after setgroup must apply the stored group, shown by the [pex alice] line, and
		// the record starts with 0 coins.
		has(out, "[pex alice] +group Admin", "Username: alice", "Coins: 0");
		hasNot(out, "Exception");
	}

	@Test
	public void groupsAreCreatedAndEdited() {
		has(run("console group set Admin weight abc"), "O peso precisa ser um número");
		has(run("console group set Nada weight 3"), "Esse grupo não foi encontrado");
		has(run("console group set Admin prefix &c[Admin]"), "[console]");
		run("join bob");
		has(run("bob /group create Mod 50"), "Não tens permissão");
		admin("carol");
		run("console group delete Admin");
		// Once Admin is deleted, carol's rank no longer lets her create a group.
		hasNot(run("carol /group create Mod 50"), "criado");
	}

	@Test
	public void userCoinsAndTokensAreStoredLoggedAndPublished() throws Exception {
		run("join alice", "quit alice");
		// Counted after the join, so only the three coin and token commands below can add
		// documents; exactly two new logger documents are expected.
		long logs = count("logger");
		List<String> global = subscribe("global");
		has(run("console user coins add alice 50"), "Adicionaste 50 coins a alice");
		// alice holds only 50 coins here, so removing 999 is refused.
		has(run("console user coins remove alice 999"), "Não foi possivel remover coins a alice");
		has(run("console user tokens set alice 7"), "alice para 7");
		published(global, "alice");
		List<String> out = run("join alice", "console user setgroup alice Admin", "alice /check");
		has(out, "Coins: 50", "Tokens: 7");
		assertEquals(logs + 2, count("logger"));
	}

	@Test
	public void graphShowsTheRuntimeFigures() {
		run("join alice");
		// alice is the only player online.
		has(run("alice /graph"), "Memória", "Jogadores online: 1");
	}
}
