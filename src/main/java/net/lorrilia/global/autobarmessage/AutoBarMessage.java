/*
 * Cycles a configured list of messages through every online player's boss bar. setup loads the
 * list from the autobarmsg settings, start schedules a main-thread timer that shows the next
 * message every 200 ticks after a 20-tick delay, and stop cancels the timer and clears the bars,
 * so start must come before stop.
 */
package net.lorrilia.global.autobarmessage;

import java.util.ArrayList;
import java.util.List;

import net.lorrilia.global.Global;
import net.lorrilia.global.storage.GlobalSettings;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.inventivetalent.bossbar.BossBarAPI;

public class AutoBarMessage {
	private List<String> msgs = new ArrayList<>();
	private BukkitTask task;
	private int index = 0;
	private String msg = "";

	public void setup(){
		msgs.clear();

		GlobalSettings settings = Global.getPl().getgSettingsManager().get("autobarmsg");

		// The cleared list is replaced by the one stored under "list"; if none exists, an empty
		// list is used and the settings are saved.
		msgs = (List<String>)settings.getData().get("list");

		if(msgs == null) {
			msgs = new ArrayList<>();
			settings.save();
		}
	}

	public void start(){
		task = Bukkit.getScheduler().runTaskTimer(Global.getPl(), () -> {
			if(msgs.size() > 0) {
				// Wraps back to the first message: with 3 messages, index goes 0, 1, 2, then
				// resets to 0 on the fourth run.
				if (index == msgs.size()) {
					index = 0;
				}

				msg = ChatUtils.colorize(msgs.get(index));

				for(Player p : Bukkit.getOnlinePlayers()){
					// "!player" is replaced with each player's name; replaceAll treats it as a
					// regex, where ! has no special meaning.
					BossBarAPI.setMessage(p, msg.replaceAll("!player", p.getName()));
				}

				index++;
			}
		}, 20L, 200L);
	}

	public void stop(){
		task.cancel();

		for(Player p : Bukkit.getOnlinePlayers()){
			BossBarAPI.removeBar(p);
		}
	}

	public String getMsg() {
		return msg;
	}

	public void removeForPlayer(Player p){
		BossBarAPI.removeBar(p);
	}
}
