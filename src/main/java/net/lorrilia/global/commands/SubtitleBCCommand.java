/*
 * Broadcasts a subtitle, with an empty title, to every online player. The console and senders of
 * rank 90 or more may use it, and all arguments are joined and color-translated.
 */
package net.lorrilia.global.commands;

import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubtitleBCCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!GUtils.isConsoleOrHasRank(sender, 90)) {
            ChatUtils.msg(sender, Lang.NOPERM.getStr());
            return false;
        }

        if (args.length >= 1) {

            for (Player other : Bukkit.getOnlinePlayers())  {
                // The joined, colorized text is rebuilt inside the loop for each player, and the
                // empty first argument leaves the title line blank.
                other.sendTitle("", ChatUtils.colorize(ChatUtils.buildString(args, 0)));
            }

        } else {

            ChatUtils.msg(sender, "&cUso Correto: /stbc <msg>");

        }

        return false;
    }
}
