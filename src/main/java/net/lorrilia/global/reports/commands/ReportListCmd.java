/*
 * Opens the recent reports menu at page 1 for players whose cached group weight is above zero.
 * Anyone else is told that only staff may view reports. Console senders are refused.
 */
package net.lorrilia.global.reports.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.reports.menu.ReportListMenu;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReportListCmd implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			ChatUtils.msg(sender, "&cEste comando é só para jogadores!");
			return false;
		}
		Player p = (Player) sender;
		GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);
		// Any positive weight counts as staff; weight 0 or below is refused.
		if (gp.getGroup().getWeight() > 0)
			ReportListMenu.setupMenu(p, 1);
		else
			ChatUtils.msg(p, "&cApenas staffs podem ver os reports recentes");
		return false;
	}
}
