/*
 * Moves an integer amount from the sending player to a named player through the Vault economy.
 * Sender type and argument count are checked on the calling thread. Parsing, the account lookup
 * and the transfer run in an asynchronous scheduler task, which also sends every reply. The
 * payer's withdrawal is made first, and the deposit to the target follows only when that
 * withdrawal succeeds.
 */
package net.lorrilia.global.economy.commands;

import net.milkbowl.vault.economy.EconomyResponse;
import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayCmd implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
			return false;
		}
		Player player = (Player) sender;

		if (args.length != 2)
			ChatUtils.msg(player, "&cUso correto: /pay <jogador> <quantia>");
		else {

			Bukkit.getScheduler().runTaskAsynchronously(Global.getPl(), () -> {

				String destName = args[0];
				int amount;
				try {
					amount = Integer.parseInt(args[1]);
				} catch (NumberFormatException ex) {
					ChatUtils.msg(player, "&cA quantia precisa ser um número");
					return;
				}
				// Zero and negative amounts stop here, so the withdraw-then-deposit pair below can
				// only move money from the payer to the target.
				if (amount <= 0) {
					ChatUtils.msg(player, "&cA quantia precisa ser um número positivo");
					return;
				}
				OfflinePlayer destOff = Bukkit.getOfflinePlayer(destName);

				if (!Global.getPl().getVaultEcon().hasAccount(destOff.getName())) {
					ChatUtils.msg(sender, "&cO jogador não existe");
					return;
				}

				EconomyResponse withdrawResponse = Global.getPl().getVaultEcon().withdrawPlayer(player.getName(), amount);
				if (withdrawResponse.transactionSuccess()) {
					Global.getPl().getVaultEcon().depositPlayer(destOff.getName(), amount);

					ChatUtils.msg(player, "&aEnviaste &2" + amount + "$ &aa &2" + destOff.getName());
					if (destOff.isOnline()) {
						ChatUtils.msg((Player) destOff, "&aRecebeste &2" + amount + "$ &ade &2" + player.getName());
					}

				} else {
					ChatUtils.msg(player, "&cNão foi possivel enviares essa quantia\n&cDinheiro: &4" + Global.getPl().getVaultEcon().getBalance(player.getName()) + "$");
				}

				// Sent after either branch, so a refused payment shows the balance twice.
				ChatUtils.msg(player, "&7Dinheiro: &a" + Global.getPl().getVaultEcon().getBalance(player.getName()) + "$");
			});
		}
		// Returns true as soon as the task is queued, before the transfer has happened.
		return true;
	}
}
