/*
 * Renames the item in the sender's hand. Only in-game players with rank 90 or higher get past the
 * checks. All arguments are then joined into one name, the held item and that name go through
 * ItemBuilder, the client inventory is refreshed with updateInventory, and the player gets a
 * confirmation message.
 */
package net.lorrilia.global.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RenameCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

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

        // With no arguments only the usage lines are shown, and the item in hand is never looked
        // at.
        if (args.length == 0) {

            ChatUtils.msg(p, "&cUso correto: ");
            ChatUtils.msg(p, "&c - /rename <nome>");

        } else {

            ItemStack inHand = p.getInventory().getItemInHand();
            if (inHand == null || inHand.getType() == Material.AIR) {
                ChatUtils.msg(p, "&cNão tens nada na mão");
                return false;
            }

            // Joining starts at index 0, so in "/rename Espada de Fogo" all three words form the
            // name.
            String name = ChatUtils.buildString(args, 0);
            inHand = new ItemBuilder(inHand).name(name).build();

            p.updateInventory();

            ChatUtils.msg(p, "&aNome Alterado");

        }

        return false;
    }

}
