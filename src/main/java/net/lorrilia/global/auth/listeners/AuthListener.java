/*
 * Keeps players who have not logged in frozen and muted while authentication is enabled. On join
 * their walk speed drops to zero and an AuthTimer starts prompting them. Moving between blocks,
 * chat, interaction and every command except the login, register and recovery ones stay blocked
 * until the Authenticator lists them as logged in. Quitting or being kicked ends the session, and
 * AuthSucessEvent restores the saved walk speed. The Authenticator is fetched once when the
 * listener is built, so the plugin must already hold one.
 */
package net.lorrilia.global.auth.listeners;

import net.lorrilia.global.Global;
import net.lorrilia.global.auth.Authenticator;
import net.lorrilia.global.auth.events.AuthSucessEvent;
import net.lorrilia.global.auth.objects.AuthTimer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class AuthListener implements Listener {
	Authenticator auth = Global.getPl().getAuthenticator();
	/**
	 * Last nonzero walk speed seen on join. It is shared by all players, restored to each one on
	 * successful auth, and starts at 0.2.
	 */
	float serverWalkspeed = 0.2f;

	public void onJoin(AsyncPlayerPreLoginEvent e) {

	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {//Impedir jogador de se mexer
		if(auth.isEnabled()) {
			Player p = e.getPlayer();
			if (p.getWalkSpeed() > 0.0f) // quem saiu sem iniciar sessão ficou com velocidade 0 (0.2 é a de origem)
				serverWalkspeed = p.getWalkSpeed();
			p.setWalkSpeed(0.0f);
			// The timer prompts the player repeatedly and kicks them when its count runs out.
			new AuthTimer(e.getPlayer()).run();
		}
	}

	/**
	 * Logout ao sair.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onQuit(PlayerQuitEvent e) {
		if(auth.isEnabled()) {
			auth.logout(e.getPlayer());
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onAuth(AuthSucessEvent e) {
		// Runs even when auth is disabled, and after register as well as login, because both fire
		// this event.
		e.getPlayer().setWalkSpeed(serverWalkspeed);
	}

	/**
	 * Faz logout ao ser kickado.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onKick(PlayerKickEvent e) {
		if(auth.isEnabled()) {
			auth.logout(e.getPlayer());
		}
	}

	/**
	 * Puxar jogador para o ponto inicial até iniciar sessão.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onMove(PlayerMoveEvent e) {
		if(auth.isEnabled()) {
			// Only whole-block changes count, so turning or moving within a block is allowed; for
			// example, x moving from 10.2 to 10.8 stays in block 10 and passes.
			if(e.getFrom().getBlockX() != e.getTo().getBlockX()
					|| e.getFrom().getBlockY() != e.getTo().getBlockY()
					|| e.getFrom().getBlockZ() != e.getTo().getBlockZ()) {
				if (!auth.isLoggedin(e.getPlayer())) {
					// Sends the player back to the previous location instead of cancelling the
					// event.
					e.getPlayer().teleport(e.getFrom());
					return;
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onChat(AsyncPlayerChatEvent e) {
		if(auth.isEnabled()) {
			// Sets cancelled either way, so for a logged-in player this also clears any cancel set
			// by a lower-priority handler.
			e.setCancelled(!auth.isLoggedin(e.getPlayer()));
		}
	}

	/**
	 * Impede jogador de interagir antes de iniciar sessão.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onInteract(PlayerInteractEvent e){
		if(auth.isEnabled()) {
			e.setCancelled(!auth.isLoggedin(e.getPlayer()));
		}
	}

	/**
	 * Impede jogador de usar outros comandos.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onCommand(PlayerCommandPreprocessEvent e){
		if(auth.isEnabled()) {
			Player p = e.getPlayer();

			if (!auth.isLoggedin(p)) {
				// Only the first word is compared, and case-sensitively, so "/login secret" passes
				// while "/LOGIN" is blocked.
				String cmd = e.getMessage().split(" ")[0];
				if (!cmd.equals("/login")
						&& !cmd.equals("/l")
						&& !cmd.equals("/register")
						&& !cmd.equals("/reg")
						&& !cmd.equals("/recovery")
						&& !cmd.equals("/rec")) {
					e.setCancelled(true);
				}
			}
		}
	}
}
