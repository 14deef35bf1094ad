/*
 * Checks the economy commands by the balances and messages they print, then the update check at
 * shut-down against a local update server on port 9910 that serves a jar with a version and
 * changelog.
 */
package net.lorrilia.global;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.List;

import host.UpdateServer;

import org.junit.Test;

/**
 * Jobs 22 and 23: /economy (/eco), /money and /pay through Vault's Economy, and the update check at shut-down.
 */
public class EconomyUpdateTest extends HostCase {

	@Test
	public void economyCommandsMoveMoney() {
		run("join alice", "join bob");
		// Balances print with one decimal: adding 100 to an empty account shows 100.0$.
		has(run("console eco add alice 100"), "Adicionaste 100$ a alice Dinheiro atual: 100.0$");
		List<String> out = run("alice /pay bob 30");
		// Paying 30 of 100 leaves alice 70.0$; bob then loses 10 of his 30 and is left with 20.0$.
		has(out, "[alice] Enviaste 30$ a bob", "[bob] Recebeste 30$ de alice", "[alice] Dinheiro: 70.0$");
		has(run("console economy take bob 10"), "Removeste 10$ de bob Dinheiro atual: 20.0$");
		has(run("console eco set alice 5"), "alice para 5.0$");
		has(run("alice /money"), "[alice] Dinheiro: 5.0$");
		has(run("bob /money"), "[bob] Dinheiro: 20.0$");
	}

	@Test
	public void refusedPaysAndAmountsLeaveBalancesAlone() {
		// Every refused command below must leave alice at 50.0$ and bob at 0.0$, checked at the
		// end.
		run("join alice", "join bob", "console eco add alice 50");
		has(run("alice /pay bob 500"), "Não foi possivel enviares essa quantia");
		has(run("alice /pay bob -3"), "A quantia precisa ser um número positivo");
		has(run("alice /pay bob abc"), "[alice] A quantia precisa ser um número");
		has(run("alice /pay nobody 5"), "[alice] O jogador não existe");
		has(run("console eco take bob abc"), "[console] A quantia precisa ser um número");
		// bob has 0, so taking 1 fails and the message shows his balance.
		has(run("console eco take bob 1"), "Ocorreu um erro. Dinheiro do Jogador: 0.0$");
		has(run("console eco add ghost 5"), "[console] O jogador não existe");
		has(run("console money"), "Apenas jogadores");
		has(run("console eco set alice -5"), "Ocorreu um erro ao fazer esse comando");
		has(run("alice /money"), "[alice] Dinheiro: 50.0$");
		has(run("bob /money"), "[bob] Dinheiro: 0.0$");
	}

	@Test
	public void anOlderVersionSavesTheNewJarAtShutDown() throws Exception {
		File served = folder.newFile("Global-2.0.jar");
		Files.copy(new File(System.getProperty("plugin.jar")).toPath(), served.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Appending "2.0" makes the served jar differ from the installed one, so the byte
		// comparison proves the download replaced it.
		Files.write(served.toPath(), "2.0".getBytes(), StandardOpenOption.APPEND);
		UpdateServer updates = new UpdateServer(9910, served, "2.0", "Novas caixas");
		updates.start();
		try {
			List<String> out = run("stop");
			// The download overwrites plugins/Global.jar while the server stops.
			has(out, "New Version: 2.0", "Changelog: Novas caixas", "Saved to " + new File(server, "plugins/Global.jar").getAbsolutePath());
			assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(new File(server, "plugins/Global.jar").toPath()));
		} finally {
			// Stopped in finally so the port is free for the next test even after a failure.
			updates.stop();
		}
	}

	@Test
	public void theSameVersionIsUpToDate() throws Exception {
		File jar = new File(server, "plugins/Global.jar");
		byte[] before = Files.readAllBytes(jar.toPath());
		// Serves the installed jar with no version or changelog given; the check must then report
		// up to date and leave the jar byte for byte unchanged.
		UpdateServer updates = new UpdateServer(9910, jar, null, null);
		updates.start();
		try {
			List<String> out = run("stop");
			has(out, "This version of Global is up to date!");
			hasNot(out, "Saved to");
			assertTrue(host.isStopped());
			assertArrayEquals(before, Files.readAllBytes(jar.toPath()));
		} finally {
			updates.stop();
		}
	}
}
