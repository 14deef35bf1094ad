/*
 * Refuses a login while the whitelist is active if the player's name is not on the list. The
 * stored whitelist message is shown as the kick reason.
 */
package net.lorrilia.global.whitelist.listeners;

import net.lorrilia.global.Global;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class WhitelistJoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerLoginEvent event) {
        if (Global.getPl().getWhitelistModule().isActive()){
            // Matches the exact, case-sensitive player name against the stored list.
            if (!Global.getPl().getWhitelistModule().getList().contains(event.getPlayer().getName())){
                event.setKickMessage(Global.getPl().getWhitelistModule().getMsg());
                event.setResult(PlayerLoginEvent.Result.KICK_WHITELIST);
            }
        }
    }

}
