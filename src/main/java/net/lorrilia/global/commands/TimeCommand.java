/*
 * Sets or reports the time of the sender's world, choosing the action by the alias typed. day/dia
 * sets tick 0 and night/noite sets 14000. time alone shows the current tick, and "time set
 * <number>" sets it. Only in-game players of rank 90 or more pass.
 */
package net.lorrilia.global.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TimeCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {

            ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player) sender;
        Global.getPl().getPlayerManager().getCached(p);
        if (!GUtils.hasRank(p, 90)) {

            ChatUtils.msg(p, Lang.NOPERM.getStr());
            return false;
        }

        // The label is the alias actually used, which lets one executor serve all five aliases. An
        // alias outside these falls through with no message.
        if (label.equalsIgnoreCase("day")||label.equalsIgnoreCase("dia")) {

            p.getWorld().setTime(0L);
            ChatUtils.msg(p, "&aHora alterada");

        }else if (label.equalsIgnoreCase("night")||label.equalsIgnoreCase("noite")) {

            // Tick 14000 falls in the night part of the 24000-tick Minecraft day.
            p.getWorld().setTime(14000L);
            ChatUtils.msg(p, "&aHora alterada");

        }else if (label.equalsIgnoreCase("time")) {

            if (args.length == 0) {

                ChatUtils.msg(p, ("&aHora do Mundo " + p.getWorld().getName() + ": &a" + p.getWorld().getTime()));

            }else if (args[0].equalsIgnoreCase("set")) {

                // Anything other than exactly two arguments, such as "/time set" or "/time set
                // 6000 x", prints the set usage. Any whole number is then accepted as the tick.
                if (args.length != 2) {

                    ChatUtils.msg(p, "&cUso Correto: /time set <numero>");
                    return false;

                }

                long time;

                try {

                    time = Long.parseLong(args[1]);

                }catch (NumberFormatException ex) {

                    ChatUtils.msg(p, "&cA hora precisa ser um numero");
                    return false;

                }

                p.getWorld().setTime(time);
                ChatUtils.msg(p, "&aHora alterada");

            }else {

                ChatUtils.msg(p, "&cUso Correto:");
                ChatUtils.msg(p, "&c/time");
                ChatUtils.msg(p, "&c/time set <numero>");

            }
        }

        return true;
    }
}
