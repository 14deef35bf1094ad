/*
 * Edits the lore lines of the item in the player's hand: add appends a line, remove deletes one by
 * index, and edit replaces one in place. It requires a Player who passes GUtils.hasRank with 90
 * and holds a non-air item. Each subcommand reads the current lore, or starts from an empty list,
 * changes the list, then writes it back through setLore and setItemMeta.
 */
package net.lorrilia.global.commands;

import java.util.ArrayList;
import java.util.List;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ReloreCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(Lang.INGAMEONLY.getStr());
			return false;
		}
		
		Player p = (Player) sender;
		
		Global.getPl().getPlayerManager().getCached(p);
		
		if (!GUtils.hasRank(p, 90)) {
			ChatUtils.msg(p, Lang.NOPERM.getStr());
			return false;
		}
		
		if (args.length == 0) {
			ChatUtils.msg(p, "&cUso correto: ");
			ChatUtils.msg(p, "&c - /relore add <line>");
			ChatUtils.msg(p, "&c - /relore remove <index>");
			ChatUtils.msg(p, "&c - /relore edit <index> <line>");
			
		} else {
			String arg = args[0];
			
			ItemStack inHand = p.getInventory().getItemInHand();
			
			// This check runs before the subcommand name is examined, so even an unknown
			// subcommand with an empty hand reports the empty hand.
			if (inHand == null || inHand.getType() == Material.AIR) {
				ChatUtils.msg(p, "&cNão tens nada na mão"); 
				return false;
			}
			
			if (arg.equalsIgnoreCase("add")) {
				
				ItemMeta meta = inHand.getItemMeta();
				List<String> lore = new ArrayList<>();
				
				if (meta.getLore() != null)
					lore = meta.getLore();
				
				// The line text is taken from the arguments starting at index 1 and is colorized
				// before it is stored.
				String line = ChatUtils.buildString(args, 1);
				
				lore.add(ChatUtils.colorize(line));
				meta.setLore(lore);
				inHand.setItemMeta(meta);
				ChatUtils.msg(p, "&aLore alterado");
				
			} else if (arg.equalsIgnoreCase("remove")) {
				
				ItemMeta meta = inHand.getItemMeta();
				List<String> lore = new ArrayList<>();
				
				if (meta.getLore() != null)
					lore = meta.getLore();
				
				int index;
				
				try {
					// Catching ArrayIndexOutOfBoundsException covers "/relore remove" with no
					// index, which is reported the same way as a non-number.
					index = Integer.parseInt(args[1]);
				} catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
					ChatUtils.msg(p, "&cO index precisa ser um número");
					return false;
				}
				
				// Indices are zero-based, so with three lore lines the valid values are 0, 1 and
				// 2.
				if (index < 0 || index >= lore.size()) {
					ChatUtils.msg(p, "&cEssa linha não existe");
					return false;
				}
				
				lore.remove(index);
				
				meta.setLore(lore);
				
				inHand.setItemMeta(meta);
				
				ChatUtils.msg(p, "&aLore alterado");
				
			} else if (arg.equalsIgnoreCase("edit")) {
				
				ItemMeta meta = inHand.getItemMeta();
				List<String> lore = new ArrayList<>();
				
				if (meta.getLore() != null)
					lore = meta.getLore();
				
				int index;
				
				try {
					index = Integer.parseInt(args[1]);
				} catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
					ChatUtils.msg(p, "&cO index precisa ser um número");
					return false;
				}
				
				if (index < 0 || index >= lore.size()) {
					ChatUtils.msg(p, "&cEssa linha não existe");
					return false;
				}
				
				// The new text starts at args[2]. For example, "/relore edit 1 &cHot" puts the
				// colorized "&cHot" at index 1.
				String line = ChatUtils.colorize(ChatUtils.buildString(args, 2));
				
				// Removing and then inserting at the same index replaces the line while keeping
				// every other line in order.
				lore.remove(index);
				lore.add(index, line);
				
				meta.setLore(lore);
				
				inHand.setItemMeta(meta);
				
				ChatUtils.msg(p, "&aLore alterado");
				
			} else {
				ChatUtils.msg(p, "&cComando Inválido");
			}
		}
		
		// Returning true tells Bukkit the command was handled, so no usage text from the command
		// registration is added.
		return true;
	}

}
