/*
 * Handles /cmds, which turns the block a player is looking at into a command sign and edits its
 * command list. After checking that the sender is a player of rank 1000, the first argument picks
 * create, addcmd, removecmd or remove. Each branch finds the target block through
 * GUtils.getTargetBlock, then reads or changes the shared CommandSigns held by the plugin. Any
 * edit to a sign's list is followed by update, so the stored copy matches the changed object.
 */
package net.lorrilia.global.cmdsigns.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.cmdsigns.objects.CommandSign;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdCMDS implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)){
            ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player) sender;

        if(!GUtils.hasRank(p, 1000)){
            ChatUtils.msg(p, Lang.NOPERM.getStr());
            return false;
        }

        // With no arguments the usage text is sent, and the method still ends by returning true.
        if(args.length == 0){

            ChatUtils.msg(p, "&cUso correto: \n &c/cmds create\n &c/cmds addcmd <cmd>\n &c/cmds removecmd <cmd>\n &c/cmds remove");

        } else {

            String arg = args[0];

            // Subcommand names match case-insensitively; an unknown name sends nothing and also
            // returns true.
            if(arg.equalsIgnoreCase("create")){

                Block b = GUtils.getTargetBlock(p);

                // The lookup is keyed on the targeted block's Location, so create on a block that
                // is already in the map is refused rather than replacing its sign.
                if(Global.getPl().getCommandSigns().isCmdSign(b.getLocation())){
                    ChatUtils.msg(p, "&cEsse bloco já é um CommandSign");
                    return false;
                }

                // A new sign starts with no commands, and add puts it in both the map and the
                // store.
                CommandSign sign = new CommandSign(b.getLocation());

                Global.getPl().getCommandSigns().add(sign);

                ChatUtils.msg(p, "&aCommandSign adicionado");

            } else if(arg.equalsIgnoreCase("addcmd")){

                if(args.length < 2){
                    ChatUtils.msg(p, "&cUso correto: /cmds addcmd <cmd>");
                    return false;
                }

                Block b = GUtils.getTargetBlock(p);

                if(!Global.getPl().getCommandSigns().isCmdSign(b.getLocation())){
                    ChatUtils.msg(p, "&cEsse bloco não é um CommandSign");
                    return false;
                }

                CommandSign sign = Global.getPl().getCommandSigns().get(b.getLocation());

                if(sign == null){
                    ChatUtils.msg(p, "&cEsse CommandSign não existe");
                    return false;
                }

                // Every argument after the subcommand goes into one string, so "/cmds addcmd warp
                // spawn" stores a single command built from "warp" and "spawn", not two entries.
                String command = ChatUtils.buildString(args, 1);

                sign.addCmds(command);

                // get returned the very object held in the map, so only the stored copy needs
                // rewriting.
                Global.getPl().getCommandSigns().update(sign);

                ChatUtils.msg(p, "&aCommandSign atualizado");

            } else if(arg.equalsIgnoreCase("removecmd")){

                if(args.length < 2){
                    ChatUtils.msg(p, "&cUso correto: /cmds removecmd <cmd>");
                    return false;
                }

                Block b = GUtils.getTargetBlock(p);

                if(!Global.getPl().getCommandSigns().isCmdSign(b.getLocation())){
                    ChatUtils.msg(p, "&cEsse bloco não é um CommandSign");
                    return false;
                }

                CommandSign sign = Global.getPl().getCommandSigns().get(b.getLocation());

                if(sign == null){
                    ChatUtils.msg(p, "&cEsse CommandSign não existe");
                    return false;
                }

                String command = ChatUtils.buildString(args, 1);

                // List.remove drops only the first entry equal to the joined text; text that is
                // not in the list leaves the list unchanged.
                sign.removeCmds(command);

                Global.getPl().getCommandSigns().update(sign);

                ChatUtils.msg(p, "&aCommandSign atualizado");

            } else if(arg.equalsIgnoreCase("remove")){

                Block b = GUtils.getTargetBlock(p);

                if(!Global.getPl().getCommandSigns().isCmdSign(b.getLocation())){
                    ChatUtils.msg(p, "&cEsse bloco não é um CommandSign");
                    return false;
                }

                CommandSign sign = Global.getPl().getCommandSigns().get(b.getLocation());

                if(sign == null){
                    ChatUtils.msg(p, "&cEsse CommandSign não existe");
                    return false;
                }

                // remove(CommandSign) clears both the map entry and the stored record for this
                // location.
                Global.getPl().getCommandSigns().remove(sign);

                ChatUtils.msg(p, "&aCommandSign apagado");

            }

        }

        return true;
    }
}
