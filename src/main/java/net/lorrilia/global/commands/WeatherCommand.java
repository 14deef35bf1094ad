/*
 * Changes the weather of the sender's world by the alias typed. sun/sol clears both storm and
 * thunder, rain/chuva gives rain without thunder, and thundering/tempestade turns both on. Only
 * in-game players of rank 90 or more pass.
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

public class WeatherCommand implements CommandExecutor {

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

        // An alias matching none of the three pairs changes nothing and sends no message, yet
        // still returns true.
        if (label.equalsIgnoreCase("sun")||label.equalsIgnoreCase("sol")) {

            p.getWorld().setStorm(false);
            p.getWorld().setThundering(false);
            ChatUtils.msg(p, "&aClima Alterado");

        }else if(label.equalsIgnoreCase("rain")||label.equalsIgnoreCase("chuva")) {

            // Thunder is switched off before the storm is turned on, so the result is plain rain
            // even if a thunderstorm was active.
            p.getWorld().setThundering(false);
            p.getWorld().setStorm(true);
            ChatUtils.msg(p, "&aClima Alterado");

        }else if (label.equalsIgnoreCase("thundering")||label.equalsIgnoreCase("tempestade")) {

            p.getWorld().setStorm(true);
            p.getWorld().setThundering(true);
            ChatUtils.msg(p, "&aClima Alterado");

        }

        return true;
    }

}
