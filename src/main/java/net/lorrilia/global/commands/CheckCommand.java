/*
 * Lets a player of rank 1000 see their own GlobalPlayer record from the plugin's player manager:
 * object id, username, UUID, coins and tokens, each sent as a separate plain message.
 */
package net.lorrilia.global.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheckCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if(!(commandSender instanceof Player)){
            ChatUtils.msg(commandSender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player) commandSender;

        if(!GUtils.hasRank(p, 1000)){

            ChatUtils.msg(p, Lang.NOPERM.getStr());
            return false;

        }

        // The record is looked up only for the sender, and gp is used without a null check, so the
        // manager must hold an entry for that player.
        GlobalPlayer gp = Global.getPl().getPlayerManager().get(p);

        p.sendMessage("Object ID: " + gp.getId());
        p.sendMessage("Username: " + gp.getUsername());
        p.sendMessage("UUID: " + gp.getUUID());
        p.sendMessage("Coins: " + gp.getCoins());
        p.sendMessage("Tokens: " + gp.getTokens());

        return false;
    }
}
