/*
 * Puts the configured auto bar text on each joining player's boss bar through BossBarAPI, with
 * "!player" swapped for their name, and on quit has the auto bar message drop that player.
 */
package net.lorrilia.global.autobarmessage.listener;

import net.lorrilia.global.Global;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.inventivetalent.bossbar.BossBarAPI;

public class BossBarListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		BossBarAPI.setMessage(p, Global.getPl().getAutoBarMessage().getMsg().replaceAll("!player", p.getName()));
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();

		Global.getPl().getAutoBarMessage().removeForPlayer(p);
	}

}
