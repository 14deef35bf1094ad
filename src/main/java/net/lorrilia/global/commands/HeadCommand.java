/*
 * Gives the player a player-head item for any name, provided they pass GUtils.hasRank with 1000.
 * Exactly one argument is taken, and the item is built through ItemBuilder as a skull whose owner
 * is that name.
 */
package net.lorrilia.global.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class HeadCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		if (!(sender instanceof Player)) {
			ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
			return false;
		}
		
		Player p = (Player) sender;
		Global.getPl().getPlayerManager().getCached(p);
		
		if (!GUtils.hasRank(p, 1000)) {
			ChatUtils.msg(p, Lang.NOPERM.getStr());
			return false;
		}

		if (args.length == 1) {
			String name = args[0];
			// No online check is made here. The head is built from whatever OfflinePlayer the name
			// lookup returns.
			OfflinePlayer off = Bukkit.getOfflinePlayer(name);
			
			ItemStack head =  new ItemBuilder(Material.SKULL_ITEM).data(3).name("Cabeça de " + off.getName()).asSkull().owner(off.getName()).build();			
			
			// addItem returns whatever did not fit: with a full inventory no head is given.
			if (!p.getInventory().addItem(head).isEmpty()) {
				ChatUtils.msg(p, "&cO teu inventário está cheio");
				return false;
			}
			// The message echoes the typed name, while the item's display name and owner come from
			// off.getName().
			ChatUtils.msg(p, "&aCriaste a cabeça de &e" + name);
			
		} else {
			ChatUtils.msg(p, "&cUso correto: /head <player>");
		}
				
		return false;
	}

}
