/*
 * Reminds one player, from an async scheduler task, how to register or log in, and kicks them once
 * the reminders run out. Each run checks whether the player has left or logged in and cancels
 * itself if so. The static cache maps UUID strings to timers for getTimer, and stop removes the
 * player's entry.
 */
package net.lorrilia.global.auth.objects;

import java.util.HashMap;

import net.lorrilia.global.Global;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class AuthTimer {
	private static HashMap<String, AuthTimer> cache = new HashMap<>();

	private OfflinePlayer player;
	private BukkitTask task;
	/**
	 * Number of reminder rounds done so far.
	 */
	private int counter;

	public AuthTimer(OfflinePlayer player) {
		this.player = player;
		counter = 0;
	}

	public void run() {
		task = Bukkit.getScheduler().runTaskTimerAsynchronously(Global.getPl(), () -> {
			// Counter values 0 through 15 give 16 reminder rounds. With a 20-tick delay and a
			// 60-tick period, the kick comes on the 17th run, 20 + 16*60 = 980 ticks after run().
			if (counter <= 15) {
				if(!player.isOnline()) { //desligar timer ao sair
					stop();
				}else {
					Player p = (Player)player;
					GlobalPlayer gp = Global.getPl().getPlayerManager().get(p);

					if(Global.getPl().getAuthenticator().isLoggedin(p)) { //parar timer ao iniciar sessao
						stop();
						return;
					}

					// A null password means no account yet, the same test
					// Authenticator.isRegistered uses, and it picks which prompt to show.
					if(gp.getPassword() == null) { //se ainda nao tiver conta
						ChatUtils.msg(p, "&eRegista-te usando: &6/register <password> <email>");
						ChatUtils.msg(p, "&7É muito importante que escolhas uma password segura!");
					}else {
						ChatUtils.msg(p, "&eInicia sessão usando: /login <password>");
						ChatUtils.msg(p, "&7Esqueceste-te da password? Usa &a/recovery <oTeuEmail>");
					}
				}
				counter++;
			} else {//kickar jogador ao esgotar tempo
				stop();
				if (player.isOnline()) {
					Player p = (Player)player;
					// The kick is handed to the main thread with runTask because this lambda runs
					// asynchronously.
					Bukkit.getScheduler().runTask(Global.getPl(), () -> p.kickPlayer(ChatUtils.colorize("&cDemoraste demasiado tempo a iniciar sessão.")));
				}
			}
		}, 20L, 60L);//começa após 20 ticks e repete a cada 60 ticks
	}

	public void stop(){
		// task is assigned in run(), so stop is only valid after run() has been called.
		task.cancel();
		cache.remove(player.getUniqueId().toString());
	}

	public static AuthTimer getTimer(String uuid){
		return cache.get(uuid);
	}
}
