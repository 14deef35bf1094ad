/*
 * Runs ItemBuilder's removeAtributes on the item in the player's hand for a sender who passes
 * GUtils.hasRank with 90. Only a Player may use it, and the held item must not be null or air.
 */
package net.lorrilia.global.commands;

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

public class RemoveAttributesCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage("Esse comando apenas pode ser usado ingame");
			
			return false;
		}
		
		Player p = (Player) sender;
		
		if (!GUtils.hasRank(p, 90)) {
			ChatUtils.msg(p, Lang.NOPERM.getStr());
			return false;
		}
		
		// Only the bare command acts. With any arguments it returns without a message.
		if (args.length == 0) {
			
			ItemStack inHand = p.getInventory().getItemInHand();
			
			if (inHand == null || inHand.getType() == Material.AIR) {
				ChatUtils.msg(p, "&cNão tens nada na mão"); 
				return false;
			}
			
			inHand = new ItemBuilder(inHand).removeAtributes().build();
			
			ChatUtils.msg(p, "&aAtributes Removidos");
		}
		
		return false;
	}

}
