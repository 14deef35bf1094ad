/*
 * Implements /bc: the console, or a sender with rank 90, broadcasts the joined arguments to the
 * server. An INFO entry with the sender name, the current time and the message is then written to
 * the plugin logger.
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

public class BroadcastCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!GUtils.isConsoleOrHasRank(sender, 90)){
            ChatUtils.msg(sender, Lang.NOPERM.getStr());
            return false;
        }

        if(args.length >= 1) {

            ChatUtils.broadcast(ChatUtils.buildString(args, 0));

            // The log text puts the formatted current time before the rebuilt message, for example
            // "<time> > hello all".
            Global.getPl().getPLogger().update(new PLog().setLevel(PlogLevel.INFO).setPlugin("Global").setServer(Global.getPl().getServer().getServerId()).setSubject(sender.getName() + " used Broadcast").setMsg(GUtils.getFormTimeAndDate(new Timestamp(System.currentTimeMillis())) + " > " + ChatUtils.buildString(args, 0)));

        } else {

            ChatUtils.msg(sender, "&cUso Correto: /bc <msg>");

        }

        // Every path returns false, which in Bukkit also sends the usage text registered for the
        // command.
        return false;
    }
}
