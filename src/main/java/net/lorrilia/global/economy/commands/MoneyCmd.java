/*
 * Shows the calling player their own Vault balance. Console and other non-player senders get the
 * in-game-only message and false, and a player passing any argument gets a usage hint instead.
 * Every player sender gets true.
 */
package net.lorrilia.global.economy.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MoneyCmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
            return false;
        }
        Player player = (Player) sender;

        if (args.length == 0) {
            ChatUtils.msg(player, "&7Dinheiro: &a" + Global.getPl().getVaultEcon().getBalance(player.getName()) + "$");
        } else {
            ChatUtils.msg(player, "&cUso correto: /money");
        }
        return true;
    }
}
