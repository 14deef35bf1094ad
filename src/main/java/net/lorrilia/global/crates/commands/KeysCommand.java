/*
 * Rejects senders that are not players with the in-game-only text; a player is handed straight to
 * KeysMenu.show.
 */
package net.lorrilia.global.crates.commands;

import net.lorrilia.global.Lang;
import net.lorrilia.global.crates.menus.KeysMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /keys opens the menu of the player's crate keys.
 */
public class KeysCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(Lang.INGAMEONLY.getStr());
            // Returns true even on rejection, so Bukkit does not also print the command's usage
            // message.
            return true;
        }

        KeysMenu.show((Player) sender);
        return true;
    }
}
