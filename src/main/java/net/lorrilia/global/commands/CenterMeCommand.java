/*
 * Moves a player of rank 90 to the centre of the block they stand in, at the block's floor height.
 */
package net.lorrilia.global.commands;

import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CenterMeCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if(!(commandSender instanceof Player)){
            ChatUtils.msg(commandSender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player) commandSender;

        if(!GUtils.hasRank(p, 90)){
            ChatUtils.msg(p, Lang.NOPERM.getStr());
            return false;
        }

        // Block coordinates are whole numbers, so a player at x 10.8, z -3.2 maps to block 10, -4.
        Location loc = p.getLocation().getBlock().getLocation();

        // Adding half a block on x and z gives the centre, 10.5 and -3.5; y stays at the block's
        // floor.
        p.teleport(loc.add(0.5, 0, 0.5));

        ChatUtils.msg(p, "&aCentrado no bloco atual");

        return false;
    }

}
