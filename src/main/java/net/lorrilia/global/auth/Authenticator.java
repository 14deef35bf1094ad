/*
 * Tracks which players have an authenticated session, keyed by UUID string, and checks or stores
 * password hashes on the player's record. login and register both hash with EncrypUtils.sha256,
 * add the UUID to the shared logged-in list and fire AuthSucessEvent, while logout and unregister
 * remove it. setEnabled(true) registers an AuthListener and starts an AuthTimer for every player
 * already online.
 */
package net.lorrilia.global.auth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lorrilia.global.Global;
import net.lorrilia.global.auth.events.AuthSucessEvent;
import net.lorrilia.global.auth.listeners.AuthListener;
import net.lorrilia.global.auth.objects.AuthTimer;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.EncrypUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Authenticator {
	private boolean enabled = false;
	/**
	 * Synchronized because AuthTimer's async task calls isLoggedin while event handlers on the
	 * main thread add and remove entries.
	 */
	private List<String> loggedin = Collections.synchronizedList(new ArrayList<>());

	/**
	 * Tenta iniciar sessão do jogador com a password.
	 * @return true se a sessão foi iniciada
	 */
	public boolean login(Player p, GlobalPlayer gp, String password) {
		String hashedPassword = EncrypUtils.sha256(password);

		// getPassword() is dereferenced here, so this expects a registered player, one for whom
		// isRegistered is true.
		if(gp.getPassword().equals(hashedPassword)) {
			AuthSucessEvent event = new AuthSucessEvent(p, gp);
			Bukkit.getPluginManager().callEvent(event);

			// A listener can veto the login by cancelling the event; then nothing is saved and the
			// player stays logged out.
			if(event.isCancelled())
				return false;

			// The last-login time and persistence happen only after the event has passed.
			gp.setLastlogin(System.currentTimeMillis());
			gp.update();

			loggedin.add(gp.getUUID());
			return true;
		}

		return false;
	}

	/**
	 * Regista jogador com password e email.
	 */
	public void register(GlobalPlayer gp, String password, String email){
		String hashedPassword = EncrypUtils.sha256(password);

		gp.setPassword(hashedPassword);
		gp.setEmail(email);

		// Registration logs the player in directly: the UUID is added before the event fires, and
		// the event's cancelled state is not consulted.
		loggedin.add(gp.getUUID());
		Bukkit.getPluginManager().callEvent(new AuthSucessEvent(gp.getEntity().getPlayer(), gp));

		gp.update();
	}

	public void unregister(GlobalPlayer gp){
		gp.setPassword(null);
		gp.setEmail(null);

		loggedin.remove(gp.getUUID());

		gp.update();
	}

	public void logout(GlobalPlayer gp){
		loggedin.remove(gp.getUUID());
	}

	public void logout(Player p){
		loggedin.remove(p.getUniqueId().toString());
	}

	public boolean isRegistered(GlobalPlayer gp){
		// A null password means no account; unregister sets it back to null.
		return gp.getPassword() != null;
	}

	public boolean isLoggedin(Player p){
		return loggedin.contains(p.getUniqueId().toString());
	}

	public boolean isLoggedin(GlobalPlayer gp){
		return loggedin.contains(gp.getUUID());
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;

		// Disabling only flips the flag; the listener stays registered, and its handlers that
		// check isEnabled stop acting.
		if(this.enabled) {
			Global.getPl().registerListeners(new AuthListener());
			for (Player p : Bukkit.getOnlinePlayers())
				new AuthTimer(p).run();
		}
	}
}
