/*
 * Handles the punish command by opening the punishment menu for a target name. The sender must be
 * an in-game player who passes GUtils.hasRank with 60 and gives exactly one argument. Each
 * rejected case sends a message and returns false.
 */
package net.lorrilia.global.punish.commands;

import net.lorrilia.global.Lang;
import net.lorrilia.global.punish.menus.PunishMenu;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PunishCmd implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
			return false;
		}
		Player p = (Player) sender;
		if (!GUtils.hasRank(p, 60)) {
			ChatUtils.msg(p, Lang.NOPERM.getStr());
			return false;
		}
		if (args.length != 1) {
			// The label is echoed back so that the usage hint matches whichever alias was typed.
			ChatUtils.msg(p, "&cUso correto: /" + label + " <jogador>");
			return false;
		}
		// The name is not checked against known players; the menu only substitutes it into
		// commands.
		String name = args[0];
		PunishMenu.show(p, name, 1);
		return false;
	}
}
