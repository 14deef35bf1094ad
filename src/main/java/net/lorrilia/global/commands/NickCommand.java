/*
 * Handles /nick for in-game players. After the permission and argument checks, it sets the
 * caller's cached GlobalPlayer display name, or clears it with "reset". It then saves the record
 * asynchronously and reports the result in chat.
 */
package net.lorrilia.global.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NickCommand implements CommandExecutor {
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) {
            ChatUtils.msg(commandSender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player) commandSender;
        if (!p.hasPermission("global.nickname")) {
            ChatUtils.msg(p, Lang.NOPERM.getStr());
            return false;
        }

        if (args.length != 1) {
            ChatUtils.msg(p, "&cUso correto: /nick <nickname>");
            return false;
        }

        // The cached record is looked up before validation, but it is only used once the nickname
        // passes every check.
        GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);
        String nickname = args[0];

        if (nickname.contains(" ")) {
            ChatUtils.msg(p, "&cO nickname não pode ter espaços");
            return false;
        }

        // The limit counts raw characters, color codes included, so "&cAbc" is five characters
        // long.
        if (nickname.length() > 20) {
            ChatUtils.msg(p, "&cO nickname não pode ter mais do que 20 caracteres, isso inclui códigos de cores");
            return false;
        }

        // Only the exact lowercase word "reset" clears the nickname, by setting it to null;
        // "Reset" would be stored as a nickname.
        if (nickname.equals("reset")) {
            gp.setDisplayname(null);
            gp.updateAsync();

            ChatUtils.msg(p, "&aNickname resetado");
            return false;
        }

        gp.setDisplayname(nickname);
        gp.updateAsync();

        // Echoes the stored value through getDisplayname rather than the raw argument.
        ChatUtils.msg(p, "&aNickname alterado para: &r" + gp.getDisplayname());
        return false;
    }
}
