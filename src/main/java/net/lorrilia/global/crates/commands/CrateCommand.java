/*
 * Handles /crate for players whose group weight is at least 1000. It can open the crate contents
 * menu, place a crate on the block the player looks at, or remove the crate on that block.
 * Creation looks up the named CrateContent, registers the crate in CrateManager, optionally sets
 * whether its name shows, then saves it with update.
 */
package net.lorrilia.global.crates.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.crates.menus.CrateContentsMenu;
import net.lorrilia.global.crates.objects.Crate;
import net.lorrilia.global.crates.objects.CrateContent;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CrateCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player)sender;

        // With no arguments the usage list is shown to any player, because this comes before the
        // rank check.
        if(args.length == 0){
            ChatUtils.msg(p, "&cUso correto:");
            ChatUtils.msg(p, "&c - /crate gui");
            ChatUtils.msg(p, "&c - /crate create <nome> <cratecontent>");
            ChatUtils.msg(p, "&c - /crate remove");
        }else{
            String arg = args[0];
            GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);

            // A weight below 1000 blocks every subcommand. Unknown subcommands pass this check and
            // then do nothing.
            if(gp.getGroup().getWeight() < 1000){
                ChatUtils.msg(p, Lang.NOPERM.getStr());
                return false;
            }

            if(arg.equalsIgnoreCase("gui")){
                CrateContentsMenu.show(p);
            }else if(arg.equalsIgnoreCase("create")){
                if(args.length >= 3){
                    CrateContent cc = Global.getPl().getCrateContentManager().getByName(args[2]);

                    if(cc == null){
                        ChatUtils.msg(p, "&cEsse CrateContent nao existe");
                        return false;
                    }

                    // The crate is placed at the target block's location and is already in the
                    // manager's map before the name flag is read.
                    Crate c = Global.getPl().getCrateManager().create(args[1], cc, GUtils.getTargetBlock(p).getLocation());
                    if(args.length == 4){
                        try{
                            // parseBoolean gives true only for "true" in any case, so "yes" or "1"
                            // hide the name. With five or more arguments the flag is not read at
                            // all.
                            c.setShowName(Boolean.parseBoolean(args[3]));
                        }catch(Exception ex){
                            ChatUtils.msg(p, "&cUsa true ou false para defenires a visibilidade do nome da crate");
                            return false;
                        }
                    }

                    c.setContent(cc);
                    c.update();

                    ChatUtils.msg(p, "&aCriaste a crate &2"+ c.getName() +"&a com o CrateContent &2"+cc.getName());
                }else{
                    ChatUtils.msg(p, "&cUso correto: /crate create <nome> <content>");
                }
            }else if(arg.equalsIgnoreCase("remove")){
                // The map key is built from the target block the same way CrateManager builds it,
                // so only a crate placed on exactly that block is found.
                Crate crate = Global.getPl().getCrateManager().getByLoc(GUtils.getStringFromLocation(GUtils.getTargetBlock(p).getLocation()));
                if(crate == null){
                    ChatUtils.msg(p, "&cNão estás a olhar para uma Crate");
                    return false;
                }
                // Removes the crate's hologram, its in-memory entry and its config.yml entry.
                Global.getPl().getCrateManager().delete(crate);
                ChatUtils.msg(p, "&aCrate apagada com sucesso");
            }
        }

        return true;
    }
}
