/*
 * Handles the friends command for in-game players. It turns away console senders and players below
 * rank 1000, then expects exactly two arguments: a subcommand and a player name. "help" prints the
 * usage lines. "invite" checks that the target is online, is not the sender and is not already a
 * friend, then creates a FriendRequest. Returning false makes Bukkit show the command's usage
 * text.
 */
package net.lorrilia.global.friends.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.friends.FriendRequest;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FriendsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) {
            ChatUtils.msg(commandSender, Lang.INGAMEONLY.getStr());
            return true;
        }
        Player p = (Player) commandSender;
        GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);

        // The rank check comes before the record check, so a player with no cached record still
        // gets the no-permission message.
        if (!GUtils.hasRank(p, 1000)) {
            ChatUtils.msg(p, Lang.NOPERM.getStr());
            return true;
        }

        // With no cached record the command ends without any message.
        if (gp == null) {
            return true;
        }

        if (args.length == 0) {
            return false;
        }

        // A lone "/friends help" has one argument, so it reaches the help text through this branch
        // and not through the help subcommand below.
        if (args.length != 2) {
            showHelp(p);
            return true;
        }

        String input = args[0];
        Player target = Bukkit.getPlayer(args[1]);
        // Both lookups run before the subcommand is known; an offline target has no record.
        GlobalPlayer tgp = target == null ? null : Global.getPl().getPlayerManager().getCached(target);

        if (input.equalsIgnoreCase("help")) {
            showHelp(p);
        } else if (input.equalsIgnoreCase("invite")) {
            if (target == null || !target.isOnline()) {
                ChatUtils.msg(p, "&cO jogador não está online");
                return true;
            }
            // This compares object references, not names or UUIDs.
            if (target == p) {
                ChatUtils.msg(p, "&cNão te podes adicionar a ti mesmo");
                return true;
            }
            if (gp.hasFriend(tgp.getUUID())) {
                ChatUtils.msg(p, "&cEste jogador já está adicionado à tua lista de amigos");
                return true;
            }
            // The constructor is called only for its effects; no reference is kept here.
            new FriendRequest(p, target);
            return true;
        }

        // The help branch also falls through to here, so after the help lines Bukkit shows the
        // usage text too, as it does for unknown subcommands.
        return false;
    }

    private void showHelp(Player p) {
        p.sendMessage("§a--{[ Friends Help ]}--");
        p.sendMessage("§a1. /friends");
        p.sendMessage("§a1. /friends add <friend>");
        p.sendMessage("§a1. /friends remove <friend>");
    }
}
