package net.lorrilia.global.reports.commands;

import net.lorrilia.global.reports.menu.ReportMenu;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /report <player> [comment] opens the menu where the reason is picked; the rest of the arguments
 * become the comment.
 */
public class ReportCmd implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			ChatUtils.msg(sender, "&cEste comando é só para jogadores!");
			return true;
		}
		Player p = (Player) sender;
		if (args.length == 0) {
			ChatUtils.msg(p, "&cUso correto: /report <jogador> [comentário]");
			return true;
		}
		ReportMenu.setupMenu(p, args[0], ChatUtils.buildString(args, 1));
		return true;
	}
}
