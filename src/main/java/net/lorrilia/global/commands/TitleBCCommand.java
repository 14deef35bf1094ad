/*
 * Sends titles to players. /tbc broadcasts to every online player, and /tbcto sends to one named
 * online player. The console or rank 90 may use it. The joined message is split at semicolons into
 * title and subtitle, and both parts are color-translated.
 */
package net.lorrilia.global.commands;

import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TitleBCCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!GUtils.isConsoleOrHasRank(sender, 90)) {

            ChatUtils.msg(sender, Lang.NOPERM.getStr());
            return false;
        }

        // The alias decides the mode. The same arguments under another label fall through to the
        // tbcto check or to the usage text.
        if (args.length >= 1 && label.equalsIgnoreCase("tbc")) {

            String msg = ChatUtils.buildString(args, 0);
            String title, subtitle = "";

            if (msg.contains(";")) {

               // The -1 limit keeps trailing empty parts, so "Hi;" gives title "Hi" and subtitle
               // "", and parts[1] exists whenever a semicolon does. In "A;B;C" the text after the
               // second semicolon is dropped.
               String[] parts = msg.split(";", -1);
               title = parts[0];
               subtitle = parts[1];

            }else {
                title = msg;
            }

            for (Player p : Bukkit.getOnlinePlayers()) {

                p.sendTitle(ChatUtils.colorize(title), ChatUtils.colorize(subtitle));

            }

        }else {

            if (args.length >= 1 && label.equalsIgnoreCase("tbcto")) {

                String toName = args[0];
                // Joining starts after the player name, so "/tbcto X Ola;Mundo" sends player X the
                // title "Ola" with the subtitle "Mundo".
                String msg = ChatUtils.buildString(args, 1);

                OfflinePlayer off = Bukkit.getOfflinePlayer(toName);
                if (!off.isOnline()) {

                    ChatUtils.msg(sender, "&cEsse jogador não está online");
                    return false;

                }

                Player p = (Player) off;
                String title, subtitle = "";

                if (msg.contains(";")) {

                    String[] parts = msg.split(";", -1);
                    title = parts[0];
                    subtitle = parts[1];

                }else {
                    title = msg;
                }

                p.sendTitle(ChatUtils.colorize(title), ChatUtils.colorize(subtitle));

            }else {

                ChatUtils.msg(sender, "&cUso Correto:");
                ChatUtils.msg(sender, " /tbc <msg>");
                ChatUtils.msg(sender, " /tbcto <player> <msg>");

            }
        }

        return false;
    }
}
