/*
 * Console-only command that adds or removes a permission on a player's GlobalPlayer record, looked
 * up by name through the offline player lookup. It then saves the record asynchronously and
 * confirms to the sender. Adding accepts an optional fourth argument holding a time value.
 */
package net.lorrilia.global.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PermissionsCommand implements CommandExecutor {

    /**
     * Gerencia permissões manualmente
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Any Player sender is refused, while console and other non-player senders continue.
        if (sender instanceof Player) {
            ChatUtils.msg(sender, "&cOnly console...");
            return false;
        }

        if (args.length == 0) {
            return false;
        }

        String arg = args[0];
        if (arg.equalsIgnoreCase("add")) {
            if (args.length == 3 || args.length == 4) {
                String name = args[1];
                String permission = args[2];
                // time stays -1 when there is no fourth argument or it is not a number, so "add
                // Steve perm abc" still reaches the timed overload with -1.
                long time = -1;
                if (args.length == 4) {
                    try {
                        time = Long.parseLong(args[3]);
                    } catch (NumberFormatException ignored) {
                    }
                }

                // A null record ends the command without any message to the sender.
                GlobalPlayer gp = Global.getPl().getPlayerManager().get(Bukkit.getOfflinePlayer(name));
                if (gp == null) {
                    return false;
                }

                if (args.length == 3) {
                    gp.addPermission(permission);
                }
                else {
                    gp.addPermission(permission, time);
                }

                gp.updateAsync();
                sender.sendMessage("Permissão \"" + permission+"\" adicionada a " + gp.getUsername());
            }
        }
        else if (arg.equalsIgnoreCase("remove") && args.length == 3) {
            String name = args[1];
            String permission = args[2];

            GlobalPlayer gp = Global.getPl().getPlayerManager().get(Bukkit.getOfflinePlayer(name));
            if (gp == null) {
                return false;
            }

            gp.removePermission(permission);
            gp.updateAsync();
            sender.sendMessage("Permissão \"" + permission+"\" removida a " + gp.getUsername());
        }

        return false;
    }
}
