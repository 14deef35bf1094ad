/*
 * Handles the whitelist admin command. It lets only the console or senders passing the rank check
 * through, then dispatches on the first argument to one of six actions. Any missing or unknown
 * action prints the header. Every action goes through the plugin's WhitelistModule, so changes
 * reach the config and the login listener at once.
 */
package net.lorrilia.global.whitelist.commands;

import java.util.List;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.Bungee;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WLCommands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Senders that are neither the console nor at rank 90 get the no-permission message and
        // nothing else runs.
        if (!GUtils.isConsoleOrHasRank(sender, 90)) {
            ChatUtils.msg(sender, Lang.NOPERM.getStr());
            return false;
        }

        if (args.length < 1){
            printInfo(sender);
        }else{
            String action = args[0];

            switch (action){
                case "on":
                    on(sender);
                    break;
                case "off":
                    off(sender);
                    break;
                case "add":
                    add(sender, args);
                    break;
                case "remove":
                    remove(sender, args);
                    break;
                case "msg":
                    msg(sender, args);
                    break;
                case "kickall":
                    kickall(sender, args);
                    break;
                default:
                    printInfo(sender);
            }
        }

        return false;
    }

    private void printInfo(CommandSender sender) {
        ChatUtils.msg(sender, "PlussyUtils Whitelist:");
    }

    private void on(CommandSender sender) {
        if(Global.getPl().getWhitelistModule().isActive()){
            ChatUtils.msg(sender, "The Whitelist is already enabled");
            return;
        }

        Global.getPl().getWhitelistModule().setActive(true);
        ChatUtils.msg(sender, "Whitelist Enabled");
    }

    private void off(CommandSender sender) {
        if(!Global.getPl().getWhitelistModule().isActive()){
            ChatUtils.msg(sender, "The Whitelist is already disabled");
            return;
        }

        Global.getPl().getWhitelistModule().setActive(false);
        ChatUtils.msg(sender, "Whitelist Disabled");
    }

    private void add(CommandSender sender, String[] args) {

        // Needs exactly the action and one name, as in "add Steve". Both "add" alone and "add
        // Steve Alex" are rejected.
        if (args.length != 2){
            ChatUtils.msg(sender, "Invalid");
            return;
        }

        String name = args[1];
        List<String> list = Global.getPl().getWhitelistModule().getList();

        // List.contains compares with String.equals, so "steve" and "Steve" count as different
        // names.
        if (list.contains(name)){
            ChatUtils.msg(sender, "Player is already whitelisted");
            return;
        }

        // Changes the list that getList handed out in place. It is then passed to setList so the
        // new contents are written to the config.
        list.add(name);
        Global.getPl().getWhitelistModule().setList(list);

        ChatUtils.msg(sender, "Player is now whitelisted");

    }

    private void remove(CommandSender sender, String[] args) {

        if (args.length != 2){
            ChatUtils.msg(sender, "Invalid");
            return;
        }

        String name = args[1];
        List<String> list = Global.getPl().getWhitelistModule().getList();

        if (!list.contains(name)){
            ChatUtils.msg(sender, "Player is not whitelisted");
            return;
        }

        // Removes only the first matching entry, which is enough because add refuses duplicates.
        list.remove(name);
        Global.getPl().getWhitelistModule().setList(list);

        ChatUtils.msg(sender, "Player is no more whitelisted");


    }

    private void msg(CommandSender sender, String[] args) {
        if (args.length == 1){
            ChatUtils.msg(sender, "MSG: " + Global.getPl().getWhitelistModule().getMsg());
        }else{
            // Builds the new message from the arguments starting at index 1. For "msg Closed for
            // now", that means the words after "msg".
            String newMsg = ChatUtils.buildString(args, 1);
            Global.getPl().getWhitelistModule().setMsg(newMsg);
            ChatUtils.msg(sender, "New message set!");
        }
    }

    private void kickall(CommandSender sender, String[] args) {

        String server;
        // With no server argument, players go to "Hub"; otherwise the second argument names the
        // target.
        if (args.length == 1){
            server = "Hub";
        }else{
            server = args[1];
        }

        for(Player player : Bukkit.getOnlinePlayers()){
            // Runs whether or not the whitelist is active. Each online player whose exact name is
            // missing from the list is passed to Bungee.connect with the target server, rather
            // than being disconnected here.
            if(!Global.getPl().getWhitelistModule().getList().contains(player.getName())){
                Bungee.connect(player, server);
            }
        }

        ChatUtils.msg(sender, "Kicked all non-whitelisted players");

    }


}
