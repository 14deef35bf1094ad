/*
 * Manages CrateContent records stored through CrateContentManager and gives players keys for them.
 * Only senders that pass GUtils.isConsoleOrHasRank with 1000 get past the first check. gui,
 * create, edit and remove also need a player, while copy and key work from the console. Each
 * subcommand looks up records by name, acts on them, saves changes with update or delete, and
 * reports back in chat. key passes the amount to the target's GlobalPlayer and tells the target if
 * they are online.
 */
package net.lorrilia.global.crates.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.crates.menus.CrateContentEditMenu;
import net.lorrilia.global.crates.menus.CrateContentsMenu;
import net.lorrilia.global.crates.objects.CrateContent;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CrateContentCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!GUtils.isConsoleOrHasRank(sender, 1000)){
            ChatUtils.msg(sender, Lang.NOPERM.getStr());
            return false;
        }

        if(args.length == 0){
            ChatUtils.msg(sender, "&cUso correto:");
            ChatUtils.msg(sender, "&c - /cratecontent gui");
            ChatUtils.msg(sender, "&c - /crateconent create <nome> [displayname]");
            ChatUtils.msg(sender, "&c - /crateconent edit <nome>");
            ChatUtils.msg(sender, "&c - /crateconent remove <nome>");
            ChatUtils.msg(sender, "&c - /crateconent copy <cc1> <cc2>");
            ChatUtils.msg(sender, "&c - /crateconent key <player> <cratecontent> [amount]");
        }else {
            String arg = args[0];

            if(arg.equalsIgnoreCase("gui")){
                if(!(sender instanceof Player)){
                    sender.sendMessage(Lang.INGAMEONLY.getStr());
                    return false;
                }
                Player p = (Player)sender; //cast to player
                CrateContentsMenu.show(p);
            } else if(arg.equalsIgnoreCase("create")){
                if(!(sender instanceof Player)){
                    sender.sendMessage(Lang.INGAMEONLY.getStr());
                    return false;
                }
                // Length 2 sets a name only. Length 3 also sets a display name with & codes
                // colourised and saves again. Any other length gets the usage message.
                if(args.length == 2){
                    // CrateContentManager.create saves the new record at once through update, so
                    // it is stored even without a display name.
                    CrateContent cc = Global.getPl().getCrateContentManager().create(args[1]);
                    ChatUtils.msg(sender, "&aCriaste o CrateContent &2" + cc.getName());
                }else if(args.length == 3){
                    CrateContent cc = Global.getPl().getCrateContentManager().create(args[1]);
                    cc.setDisplayName(ChatUtils.colorize(args[2])).update();
                    ChatUtils.msg(sender, "&aCriaste o CrateContent &2" + cc.getDisplayName());
                }else{
                    ChatUtils.msg(sender, "&cUso correto: /cratecontent create <nome>");
                }
            }else if(arg.equalsIgnoreCase("edit")){
                if(!(sender instanceof Player)){
                    sender.sendMessage(Lang.INGAMEONLY.getStr());
                    return false;
                }

                Player p = (Player)sender; //cast to player

                if(args.length == 2){
                    CrateContent cc = Global.getPl().getCrateContentManager().getByName(args[1]);
                    if(cc == null){
                        ChatUtils.msg(sender, "&cEsse CrateContent não existe");
                        return false;
                    }
                    CrateContentEditMenu.show(p, cc, 1);
                }else{
                    ChatUtils.msg(p, "&cUso correto: /cratecontent edit <nome>");
                }
            }else if(arg.equalsIgnoreCase("remove")){
                if(!(sender instanceof Player)){
                    sender.sendMessage(Lang.INGAMEONLY.getStr());
                    return false;
                }

                if(args.length < 2){
                    ChatUtils.msg(sender, "&cUso correto: /cratecontent remove <nome>");
                    return false;
                }

                // Lookup is by the name field; if no record matches, the sender gets a message and
                // false is returned.
                CrateContent cc = Global.getPl().getCrateContentManager().getByName(args[1]);
                if(cc == null){
                    ChatUtils.msg(sender, "&cEsse CrateContent não existe");
                    return false;
                }

                Global.getPl().getCrateContentManager().delete(cc);
                ChatUtils.msg(sender, "&aCrateContent apagado com sucesso");
            }else if(arg.equalsIgnoreCase("copy")){
                if(args.length == 3){
                    String cc1Name = args[1];
                    String cc2Name = args[2];
                    // Both names are looked up before either is checked, and only the first
                    // missing one is reported.
                    CrateContent cc1 = Global.getPl().getCrateContentManager().getByName(cc1Name);
                    CrateContent cc2 = Global.getPl().getCrateContentManager().getByName(cc2Name);

                    if(cc1 == null){
                        ChatUtils.msg(sender, "&4" + cc1Name + " &cnão existe");
                        return false;
                    }

                    if(cc2 == null){
                        ChatUtils.msg(sender, "&4" + cc2Name + " &cnão existe");
                        return false;
                    }

                    // Only cc2 is written: it takes cc1's item list and is saved, while cc1 stays
                    // as it was.
                    cc2.setItems(cc1.getItems());
                    cc2.update();

                    ChatUtils.msg(sender, "&aCopiado apagado com sucesso");

                }else{
                    ChatUtils.msg(sender, "&cUso correto: /crate copy <cc1> <cc2>");
                }
            }else if(arg.equalsIgnoreCase("key")){
                // Accepts 3 or 4 arguments: the player, the content name and an optional amount.
                if(args.length < 3 || args.length >= 5){
                    ChatUtils.msg(sender, "&cUso correto: /crate key <jogador> <cratecontent> [amount]");
                    return false;
                }

                int amount = 1;
                String playerName = args[1];
                String crateName = args[2];
                // getOfflinePlayer is used so keys can also be given to players who are not
                // online.
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(playerName);
                CrateContent cc = Global.getPl().getCrateContentManager().getByName(crateName);

                // "key Bob Gold 5" has length 4 and sets amount to 5. "key Bob Gold" has length 3,
                // so args[3] throws ArrayIndexOutOfBoundsException and amount stays 1. "key Bob
                // Gold x" fails parsing and stops before the content is checked. parseInt also
                // accepts 0 and negative numbers, which are passed on to addCrateKey unchanged.
                try{
                    amount = Integer.parseInt(args[3]);
                }catch(NumberFormatException ex){
                    ChatUtils.msg(sender, "&cNúmero de keys inválido");
                    return false;
                }catch(ArrayIndexOutOfBoundsException ex){
                    amount = 1;
                }

                if(cc == null){
                    ChatUtils.msg(sender, "&cEsse CrateContent não existe");
                    return false;
                }

                // The GlobalPlayer is fetched for this OfflinePlayer whether or not the player is
                // online.
                GlobalPlayer gtarget = Global.getPl().getPlayerManager().get(offlinePlayer);

                // Keys are added under the content's id rather than its name, and the boolean
                // result decides which message the sender gets.
                if(gtarget.addCrateKey(cc.getId(), amount)){
                    ChatUtils.msg(sender, "&aAdicionaste " + amount + " chave(s) para a crate &2"+ cc.getName() +" &aa &2"+ offlinePlayer.getName());
                    // The cast to Player is made only after isOnline confirms the player is
                    // online.
                    if(offlinePlayer.isOnline()){
                        ChatUtils.msg((Player)offlinePlayer, "&aRecebeste " + amount + " chave(s) para a crate &2"+ cc.getName());
                    }
                }else{
                    ChatUtils.msg(sender, "&cNão foi possivel adicionar " + amount + " chave(s) ao jogador &4"+offlinePlayer.getName());
                }
            }
        }
        // Also reached for an unknown subcommand, which sends no message.
        return true;
    }
}
