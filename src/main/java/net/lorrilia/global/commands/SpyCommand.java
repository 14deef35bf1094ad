/*
 * Toggles the spy flag on the sender's cached GlobalPlayer record, for in-game players of rank 70
 * or more. It saves the record asynchronously and tells the player the new state.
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

public class SpyCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player) sender;
        GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);
        if (!GUtils.hasRank(p, 70)) {
            ChatUtils.msg(p, Lang.NOPERM.getStr());
            return false;
        }

        // The flag is flipped, so running the command twice restores the original state. The
        // message reads isSpy after the flip, so it reports the new value.
        gp.setSpy(!gp.isSpy());
        gp.updateAsync();

        ChatUtils.msg(p, gp.isSpy() ? "&aSpy ativado" : "&cSpy desativado");

        return false;
    }

}
