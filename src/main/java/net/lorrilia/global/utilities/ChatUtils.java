package net.lorrilia.global.utilities;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ChatUtils {

    /**
     * Turns & colour codes into the § codes the client reads, e.g. "&aOlá" gives "§aOlá".
     */
    public static String colorize(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }

    /**
     * Colourises and sends one message. Works for the console and for players.
     */
    public static void msg(CommandSender sender, String msg) {
        sender.sendMessage(colorize(msg));
    }

    /**
     * Colourises and sends one message to every online player.
     */
    public static void broadcast(String msg) {
        Bukkit.broadcastMessage(colorize(msg));
    }

    /**
     * Joins the arguments from index from onwards with single spaces. buildString({"a", "b", "c"}, 1)
     * gives "b c"; a from past the end gives "".
     */
    public static String buildString(String[] args, int from) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < args.length; i++) {
            if (i > from) sb.append(" ");
            sb.append(args[i]);
        }
        return sb.toString();
    }

    /**
     * Removes both & and § colour codes.
     */
    public static String stripColor(String str) {
        return ChatColor.stripColor(colorize(str));
    }

}
