/*
 * Opens another online player's inventory, ender chest or armor for a sender who passes
 * GUtils.hasRank with 70. The first argument names the target, and an optional second picks the
 * view, with the main inventory as the default. Inventory and ender chest open the target's own
 * Inventory objects. Armor is shown in a new 9-slot inventory filled from the target's armor
 * slots.
 */
package net.lorrilia.global.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InvseeCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		if (!(sender instanceof Player)) {
			ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
			return false;
		}
		
		Player p = (Player) sender;
		Global.getPl().getPlayerManager().getCached(p);
		
		if (!GUtils.hasRank(p, 70)) {
			ChatUtils.msg(p, Lang.NOPERM.getStr());
			return false;
		}
		
		if (args.length == 0) {
			ChatUtils.msg(p, "&cUso Correto: /invsee <jogador> [inv|ender|armor]");
			
		} else if (args.length == 1) {
			
			OfflinePlayer targetOff = Bukkit.getOfflinePlayer(args[0]);
			
			// The online check runs before the cast to Player, as in the branch below.
			if (!targetOff.isOnline()) {
				ChatUtils.msg(p, "&cEsse jogador não está online");
				return false;
			}
			
			Player target = (Player) targetOff;
			Inventory inv = target.getInventory();
			
			p.openInventory(inv);
			
		} else {
			// Any arguments past the second are ignored.
			OfflinePlayer targetOff = Bukkit.getOfflinePlayer(args[0]);
			
			if (!targetOff.isOnline()) {
				ChatUtils.msg(p, "&cEsse jogador não está online");
				return false;
			}
			
			Player target = (Player) targetOff;
			
			if (args[1].equalsIgnoreCase("inv")) {
				
				Inventory inv = target.getInventory();
				p.openInventory(inv);
				
			} else if (args[1].equalsIgnoreCase("ender")) {
				
				Inventory inv = target.getEnderChest();
				p.openInventory(inv);
				
			} else if (args[1].equalsIgnoreCase("armor")) {
				
				// Nine slots is one chest row, enough for the four armor pieces. Null slots are
				// skipped and addItem packs the rest into the first free slots, so slot positions
				// need not match armor positions.
				Inventory inv = Bukkit.createInventory(null, 9, "Armor de " + target.getName());
				
				for (ItemStack item : target.getInventory().getArmorContents()) {
					if (item != null)
						inv.addItem(item);
				}
				
				p.openInventory(inv);
			} else {
				ChatUtils.msg(p, "&cUso Correto: /invsee <jogador> [inv|ender|armor]");
			}
		}
		
		
		return false;
	}
}
