/*
 * Toggles flight for a player of rank 70 and records each switch as an INFO entry in the plugin
 * logger, with the time and "Fly on" or "Fly off". Turning it off only clears the allow-flight
 * flag; turning it on also starts the player flying at once.
 */
package net.lorrilia.global.commands;

import java.sql.Timestamp;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.logger.PLog;
import net.lorrilia.global.logger.enums.PlogLevel;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)){
            ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player) sender;

        Global.getPl().getPlayerManager().getCached(p);

        if(!(GUtils.hasRank(p, 70))){
            ChatUtils.msg(p, Lang.NOPERM.getStr());
            return false;
        }

        // The current allow-flight flag decides the direction, so the command always switches away
        // from whatever state the player is in.
        if(p.getAllowFlight()){

            p.setAllowFlight(false);

            ChatUtils.msg(p, "&cFly Desativado");

            Global.getPl().getPLogger().update(new PLog().setLevel(PlogLevel.INFO).setPlugin("Global").setServer(Global.getPl().getServer().getServerId()).setSubject(sender.getName() + " used Fly").setMsg(GUtils.getFormTimeAndDate(new Timestamp(System.currentTimeMillis())) + " > Fly off"));

            return true;

        }

        p.setAllowFlight(true);

        // setFlying puts the player into flight right away, rather than leaving flight merely
        // allowed.
        p.setFlying(true);

        ChatUtils.msg(p, "&aFly Ativado");

        // Only the final "Fly on" differs from the entry for switching off, so the log tells the
        // two switches apart.
        Global.getPl().getPLogger().update(new PLog().setLevel(PlogLevel.INFO).setPlugin("Global").setServer(Global.getPl().getServer().getServerId()).setSubject(sender.getName() + " used Fly").setMsg(GUtils.getFormTimeAndDate(new Timestamp(System.currentTimeMillis())) + " > Fly on"));

        return true;
    }
}
