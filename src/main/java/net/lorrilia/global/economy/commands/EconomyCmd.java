/*
 * Admin command that sets, adds to or takes from a named player's balance through the Vault
 * economy held by Global.getPl(). Each of the three actions needs exactly the action, a player
 * name and an amount. It checks that the name resolves and has an account, parses the amount as an
 * int, then calls the economy and reports the balance read back afterwards. With no arguments it
 * prints usage, and an unknown action prints nothing. Validation and transaction failures return
 * false, while a wrong argument count and every success return true.
 */
package net.lorrilia.global.economy.commands;

import net.milkbowl.vault.economy.EconomyResponse;
import net.lorrilia.global.Global;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class EconomyCmd implements CommandExecutor {

    private static int SIZE = 54;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length > 0) {
            String action = args[0];
            // Actions match case-insensitively, so "SET" and "set" behave alike.
            if (action.equalsIgnoreCase("set")) {
                // Requires exactly the action, the name and the amount; any other count gets the
                // generic wrong-argument message and still returns true.
                if (args.length == 3) {
                    OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[1]);
                    if (offlinePlayer == null) {
                        ChatUtils.msg(sender, "&cO jogador não existe");
                        return false;
                    }
                    // The account check uses the raw argument, while the economy calls below use
                    // the name Bukkit resolved.
                    if (!Global.getPl().getVaultEcon().hasAccount(args[1])) {
                        ChatUtils.msg(sender, "&cO jogador não existe");
                        return false;
                    }

                    int amount = 0;
                    try {
                        // parseInt accepts a leading sign, so "-5" passes here; decimals such as
                        // "2.5" and values outside the int range land in the catch.
                        amount = Integer.parseInt(args[2]);
                    } catch (NumberFormatException ex) {
                        ChatUtils.msg(sender, "&cA quantia precisa ser um número");
                        return false;
                    }

                    // Empty the account first, then deposit the new amount; a refused deposit gives the old balance back
                    double balance = Global.getPl().getVaultEcon().getBalance(offlinePlayer.getName());
                    // Worked case: with a balance of 150, setting 40 withdraws 150 to reach zero
                    // and then deposits 40; if that deposit is refused, the 150 goes back in.
                    EconomyResponse withdrawResponse = Global.getPl().getVaultEcon().withdrawPlayer(offlinePlayer.getName(), balance);
                    if (!withdrawResponse.transactionSuccess()) {
                        ChatUtils.msg(sender, "&4Ocorreu um erro ao fazer esse comando");
                        return false;
                    }

                    if (!Global.getPl().getVaultEcon().depositPlayer(offlinePlayer.getName(), amount).transactionSuccess()) {
                        Global.getPl().getVaultEcon().depositPlayer(offlinePlayer.getName(), balance);
                        ChatUtils.msg(sender, "&4Ocorreu um erro ao fazer esse comando");
                        return false;
                    }
                    // Prints the balance queried after the deposit, so the message shows what the
                    // provider stored rather than the parsed amount.
                    ChatUtils.msg(sender, "&aDefeniste o dinheiro de a &2" + offlinePlayer.getName() + "&a para &2" + Global.getPl().getVaultEcon().getBalance(offlinePlayer.getName()) + "$");


                } else {
                    ChatUtils.msg(sender, "&cArgumento Errado");
                }
            } else if (action.equalsIgnoreCase("add")) {
                if (args.length == 3) {
                    OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[1]);
                    if (offlinePlayer == null) {
                        ChatUtils.msg(sender, "&cO jogador não existe");
                        return false;
                    }
                    if (!Global.getPl().getVaultEcon().hasAccount(args[1])) {
                        ChatUtils.msg(sender, "&cO jogador não existe");
                        return false;
                    }

                    int amount = 0;
                    try {
                        amount = Integer.parseInt(args[2]);
                    } catch (NumberFormatException ex) {
                        ChatUtils.msg(sender, "&cA quantia precisa ser um número");
                        return false;
                    }

                    // A single deposit of the parsed amount; on refusal, the player's current
                    // balance is shown instead.
                    EconomyResponse response = Global.getPl().getVaultEcon().depositPlayer(offlinePlayer.getName(), amount);
                    if (response.transactionSuccess()) {
                        ChatUtils.msg(sender, "&aAdicionaste &2" + amount + "$&a a &2" + offlinePlayer.getName() + "&a Dinheiro atual: &2" + Global.getPl().getVaultEcon().getBalance(offlinePlayer.getName()) + "$");
                    } else {
                        ChatUtils.msg(sender, "&cOcorreu um erro. Dinheiro do Jogador: &4" + Global.getPl().getVaultEcon().getBalance(offlinePlayer.getName()) + "$");
                    }

                } else {
                    ChatUtils.msg(sender, "&cArgumento Errado");
                }
            } else if (action.equalsIgnoreCase("take")) {
                if (args.length == 3) {
                    OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[1]);
                    if (offlinePlayer == null) {
                        ChatUtils.msg(sender, "&cO jogador não existe");
                        return false;
                    }
                    if (!Global.getPl().getVaultEcon().hasAccount(args[1])) {
                        ChatUtils.msg(sender, "&cO jogador não existe");
                        return false;
                    }

                    int amount = 0;
                    try {
                        amount = Integer.parseInt(args[2]);
                    } catch (NumberFormatException ex) {
                        ChatUtils.msg(sender, "&cA quantia precisa ser um número");
                        return false;
                    }

                    // The economy provider decides whether taking more than the balance is
                    // refused; the reply shows the resulting balance either way.
                    EconomyResponse response = Global.getPl().getVaultEcon().withdrawPlayer(offlinePlayer.getName(), amount);
                    if (response.transactionSuccess()) {
                        ChatUtils.msg(sender, "&aRemoveste &2" + amount + "$&a de &2" + offlinePlayer.getName() + "&a Dinheiro atual: &2" + Global.getPl().getVaultEcon().getBalance(offlinePlayer.getName()) + "$");
                    } else {
                        ChatUtils.msg(sender, "&cOcorreu um erro. Dinheiro do Jogador: &4" + Global.getPl().getVaultEcon().getBalance(offlinePlayer.getName()) + "$");
                    }

                } else {
                    ChatUtils.msg(sender, "&cArgumento Errado");
                }
            }
        } else {
            // With no arguments, only these usage lines are sent.
            ChatUtils.msg(sender, "&6Economy:");
            ChatUtils.msg(sender, " &e/eco set <nome> <quantia>");
              ChatUtils.msg(sender, " &e/eco add <nome> <quantia>");
              ChatUtils.msg(sender, " &e/eco take <nome> <quantia>");
        }
        // Successes, wrong argument counts and unrecognised actions all reach this return.
        return true;
    }
}
