/*
 * Handles /tp by argument count. With none, or more than three, it prints usage. With one it moves
 * the sender to an online player, with two it moves one online player to another, and with three
 * it moves the sender to block coordinates in their current world. The console or rank 70 passes
 * the permission check, but the console can only use the two-name form. Each successful move
 * writes an INFO entry through the plugin's PLogger, holding the server id, a subject naming the
 * sender and a timestamped message.
 */
package net.lorrilia.global.commands;

import java.sql.Timestamp;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.logger.PLog;
import net.lorrilia.global.logger.enums.PlogLevel;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeleportCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!GUtils.isConsoleOrHasRank(sender, 70)) {
            ChatUtils.msg(sender, Lang.NOPERM.getStr());
            return false;
        }

        if (args.length == 0) {

            printInfo(sender);

        }else if (args.length == 1) {

            // Teleporting yourself needs a Player sender, so the console gets the in-game-only
            // message here.
            if (!(sender instanceof Player)) {
                ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
                return false;
            }

            Player p = (Player) sender;
            OfflinePlayer off = Bukkit.getOfflinePlayer(args[0]);
            // getOfflinePlayer returns an object even for unknown names, so isOnline alone decides
            // whether the target is usable. The cast to Player below depends on this check.
            if (!off.isOnline()) {

                ChatUtils.msg(p, "&cEsse jogador não foi encontrado");
                return false;

            }

            p.teleport((Player)off);

                ChatUtils.msg(p, "&aFoste teleportado para " + off.getName());
                // The log subject names only the sender, while the message records who moved
                // where, prefixed with the formatted date and time.
                Global.getPl().getPLogger().update(new PLog().setLevel(PlogLevel.INFO)
                        .setPlugin("Global")
                        .setServer(Global.getPl().getServer().getServerId())
                        .setSubject(sender.getName() + " used Teleport")
                        .setMsg(GUtils.getFormTimeAndDate(new Timestamp(System.currentTimeMillis())) + " > " + p.getName() + " to " + off.getName()));

        }else if (args.length == 2) {

            OfflinePlayer offPlayer = Bukkit.getOfflinePlayer(args[0]);
            OfflinePlayer offTarget = Bukkit.getOfflinePlayer(args[1]);

            // Each name is checked on its own, so the error names the player who is offline. The
            // sender need not be a player in this form.
            if (!offPlayer.isOnline()) {
                ChatUtils.msg(sender, "&c" + offPlayer.getName() + " não foi encontrado");
                return false;
            }

            if (!offTarget.isOnline()) {
                ChatUtils.msg(sender, "&c" + offTarget.getName() + " não foi encontrado");
                return false;
            }

            ((Player)offPlayer).teleport((Player)offTarget);
            ChatUtils.msg(sender, "&cTeleportaste " + offPlayer.getName() + " para " + offTarget.getName());

            Global.getPl().getPLogger().update(new PLog().setLevel(PlogLevel.INFO)
                    .setPlugin("Global")
                    .setServer(Global.getPl().getServer().getServerId())
                    .setSubject(sender.getName() + " used Teleport on " + offPlayer.getName())
                    .setMsg(GUtils.getFormTimeAndDate(new Timestamp(System.currentTimeMillis())) + " > " + offPlayer.getName() + " to " + offTarget.getName()));

        }else if (args.length == 3) {

            if (!(sender instanceof Player)) {

                ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
                return false;

            }

            Player p = (Player) sender;
            int x, y, z;

            try {

                // Any non-integer, such as "10.5" or "~", aborts with the invalid-coordinates
                // message, because only whole numbers parse.
                x = Integer.parseInt(args[0]);
                y = Integer.parseInt(args[1]);
                z = Integer.parseInt(args[2]);

            }catch (NumberFormatException ex) {

                ChatUtils.msg(p, "&cEssas coordenadas são inválidas");
                return false;
            }

            // The target is centered on the block horizontally and lifted 2.5 blocks. For example,
            // /tp 10 64 -3 lands at 10.5, 66.5, -2.5 in the sender's world.
            Location loc = new Location(p.getWorld(), (x + 0.5), (y + 2.5), (z + 0.5));
            p.teleport(loc);

            ChatUtils.msg(p, "&aTeleportaste-te para " + x + ", " + y + ", " + z);

            Global.getPl().getPLogger().update(new PLog().setLevel(PlogLevel.INFO)
                    .setPlugin("Global")
                    .setServer(Global.getPl().getServer().getServerId())
                    .setSubject(sender.getName() + " used Teleport")
                    .setMsg(GUtils.getFormTimeAndDate(new Timestamp(System.currentTimeMillis())) + " > " + p.getName() + " to " + x + ", " + y + ", " + z));

        }else {

            printInfo(sender);

        }

        return false;
    }

    /**
     * Prints all three usage forms as a single multi-line message.
     */
    private void printInfo (CommandSender s) {
        ChatUtils.msg(s, "&cUso correto: \n" +
                "&c /tp <target>\n" +
                "&c /tp <someone> <target>\n" +
                "&c /tp <x> <y> <z>");
    }
}
