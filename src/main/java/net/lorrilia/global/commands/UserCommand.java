/*
 * Admin tool for player records, allowed for the console or rank 1000. setgroup assigns a named
 * group, while coins and tokens add to, remove from or set a balance. Each branch loads the
 * GlobalPlayer from the player manager via an OfflinePlayer, validates its input, changes the
 * record with a reason naming the sender, and saves it with update(). If the target is not online
 * on this server, the change is also published on the "global" Redis channel as a Gson-serialized
 * RedisPacket. The packet carries a name, the username, the uuid and the amount.
 */
package net.lorrilia.global.commands;

import com.google.gson.Gson;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.groups.Group;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.storage.RedisPacket;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class UserCommand implements CommandExecutor {


    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!GUtils.isConsoleOrHasRank(sender, 1000)) {
            sender.sendMessage(Lang.NOPERM.getStr());
            return false;
        }

        // With no arguments only the usage text is printed, and the method falls through to return
        // false.
        if(args.length == 0) {
            ChatUtils.msg(sender, "&cUso correto: ");
            ChatUtils.msg(sender, "&c - /user setgroup <nome> <grupo>");
            ChatUtils.msg(sender, "&c - /user <coins|tokens> <set|add|remove> <player> <quantidade>");
            ChatUtils.msg(sender, "&c - /user <coins|tokens> <set|add|remove> <player> <quantidade>");

        }else {

            // The first argument picks the branch, ignoring case. Anything other than setgroup,
            // coins or tokens gets the invalid-argument message at the end.
            String arg = args[0];

            if(arg.equalsIgnoreCase("setgroup")){
                if (args.length == 3) {
                    String name = args[1];
                    String groupName = args[2];

                    // A null result means the player manager has no record for that name.
                    // getOfflinePlayer itself gives an object for any name, so this check is what
                    // rejects unknown players.
                    GlobalPlayer gp = Global.getPl().getPlayerManager().get(Bukkit.getOfflinePlayer(name));

                    if(gp == null) {
                        ChatUtils.msg(sender, "O jogador não existe");
                        return false;
                    }

                    // The group is looked up by name through the group manager. A null result
                    // stops before the player is touched, so a bad group name leaves the record
                    // unchanged.
                    Group group = Global.getPl().getGroupManager().getByName(groupName);

                    if(group == null) {
                        ChatUtils.msg(sender, "O grupo não existe");
                        return false;
                    }

                    // The group is set first and update() then saves it. The confirmation uses the
                    // stored username rather than the name as typed.
                    gp.setGroup(group);
                    gp.update();

                    ChatUtils.msg(sender, "Grupo " + group.getName() + " definido a " + gp.getUsername());

                }else {

                    ChatUtils.msg(sender, "Uso correto: /user setgroup <user> <group>");
                    return false;

                }

            }else if (arg.equalsIgnoreCase("coins")) {

                // Exactly four arguments are required. In "/user coins add <player> 50" the action
                // is at index 1, the player at 2 and the amount at 3.
                if (args.length == 4) {

                    String action = args[1];
                    String player = args[2];
                    int amount;

                    try {

                        // The amount is parsed before the player lookup, so a bad number is
                        // reported even for an unknown player. Negative values parse and are
                        // passed on unchanged.
                        amount = Integer.parseInt(args[3]);

                    }catch (NumberFormatException ex) {

                        ChatUtils.msg(sender, "&cQuantidade deve ser um número");
                        return false;

                    }

                    GlobalPlayer target = Global.getPl().getPlayerManager().get(Bukkit.getOfflinePlayer(player));

                    if (target == null) {

                        ChatUtils.msg(sender, "&cO jogador não existe");
                        return false;

                    }

                    if (action.equalsIgnoreCase("add")) {

                        // addCoins returns a success flag. On false the record is neither saved
                        // nor published, and the sender is told the change failed.
                        if (target.addCoins(amount, "Comando executado por " + sender.getName())) {

                            target.update();

                            // A packet is published only when getEntity() reports the target
                            // offline on this server. An online target is handled by the local
                            // update alone.
                            if (!target.getEntity().isOnline()) {
                                RedisPacket packet = new RedisPacket();
                                packet.set("name", "addcoins");
                                packet.set("username", player);
                                packet.set("uuid", target.getUUID());
                                // The amount travels as a string made by concatenation, so 50
                                // becomes "50". The username field holds the name as typed, not
                                // the stored one.
                                packet.set("amount", ("" + amount));

                                Global.getPl().getJedisDatabase().getPublisher().publish("global", new Gson().toJson(packet, RedisPacket.class));

                            }

                            ChatUtils.msg(sender, "&aAdicionaste " + amount + " coins a " + target.getUsername());

                        }else{
                            ChatUtils.msg(sender, "&cNão foi possivel adicionar coins a " + target.getUsername());
                        }

                    }else if(action.equalsIgnoreCase("remove")) {

                        // removeCoins also returns a success flag, and the record is saved and
                        // published only on true. Whatever makes it fail is decided inside
                        // GlobalPlayer.
                        if (target.removeCoins(amount, "Comando executado por " + sender.getName())) {

                            target.update();

                            if (!target.getEntity().isOnline()) {
                                RedisPacket packet = new RedisPacket();
                                packet.set("name", "removecoins");
                                packet.set("username", player);
                                packet.set("uuid", target.getUUID());
                                packet.set("amount", ("" + amount));

                                Global.getPl().getJedisDatabase().getPublisher().publish("global", new Gson().toJson(packet, RedisPacket.class));

                            }

                            ChatUtils.msg(sender, "&aRemoveste " + amount + " coins a " + target.getUsername());

                        }else{
                            ChatUtils.msg(sender, "&cNão foi possivel remover coins a " + target.getUsername());
                        }

                    }else if(action.equalsIgnoreCase("set")) {

                        // setCoins returns no flag that is checked, so this path always saves and,
                        // for an offline target, always publishes.
                        target.setCoins(amount, "Comando executado por " + sender.getName());
                        target.update();

                        if (!target.getEntity().isOnline()) {
                            RedisPacket packet = new RedisPacket();
                            packet.set("name", "setcoins");
                            packet.set("username", player);
                            packet.set("uuid", target.getUUID());
                            packet.set("amount", ("" + amount));

                            Global.getPl().getJedisDatabase().getPublisher().publish("global", new Gson().toJson(packet, RedisPacket.class));

                        }

                        ChatUtils.msg(sender, "&aDefeniste as coins de " + target.getUsername() + " para " + amount);

                    }else {

                        // An unknown action has already parsed the amount and loaded the player,
                        // but it changes and saves nothing.
                        ChatUtils.msg(sender, "&cArgumento inválido");

                    }

                }else {

                    ChatUtils.msg(sender, "&c uso correto: /user coins <add|remove|set> <player> <amount>");
                    return false;

                }

            }else if (arg.equalsIgnoreCase("tokens")) {

                // This branch mirrors the coins branch step for step, with the same four-argument
                // layout. It calls the token methods of GlobalPlayer and publishes addtokens,
                // removetokens or settokens packets.
                if (args.length == 4) {

                    String action = args[1];
                    String player = args[2];
                    int amount;

                    try {

                        amount = Integer.parseInt(args[3]);

                    }catch (NumberFormatException ex) {

                        ChatUtils.msg(sender, "&cQuantidade deve ser um número");
                        return false;

                    }

                    GlobalPlayer target = Global.getPl().getPlayerManager().get(Bukkit.getOfflinePlayer(player));

                    if (target == null) {

                        ChatUtils.msg(sender, "&cO jogador não existe");
                        return false;

                    }

                    if (action.equalsIgnoreCase("add")) {

                        // Only a successful addTokens is saved and, for an offline target,
                        // published.
                        if (target.addTokens(amount, "Comando executado por " + sender.getName())) {

                            target.update();

                            if (!target.getEntity().isOnline()) {
                                RedisPacket packet = new RedisPacket();
                                packet.set("name", "addtokens");
                                packet.set("username", player);
                                packet.set("uuid", target.getUUID());
                                packet.set("amount", ("" + amount));

                                Global.getPl().getJedisDatabase().getPublisher().publish("global", new Gson().toJson(packet, RedisPacket.class));

                            }

                            ChatUtils.msg(sender, "&aAdicionaste " + amount + " tokens a " + target.getUsername());

                        }else{
                            ChatUtils.msg(sender, "&cNão foi possivel adicionar tokens a " + target.getUsername());
                        }

                    }else if(action.equalsIgnoreCase("remove")) {

                        // A false result from removeTokens leaves the record unsaved and sends
                        // only the failure message.
                        if (target.removeTokens(amount, "Comando executado por " + sender.getName())) {

                            target.update();

                            if (!target.getEntity().isOnline()) {
                                RedisPacket packet = new RedisPacket();
                                packet.set("name", "removetokens");
                                packet.set("username", player);
                                packet.set("uuid", target.getUUID());
                                packet.set("amount", ("" + amount));

                                Global.getPl().getJedisDatabase().getPublisher().publish("global", new Gson().toJson(packet, RedisPacket.class));

                            }

                            ChatUtils.msg(sender, "&aRemoveste " + amount + " tokens a " + target.getUsername());

                        }else{
                            ChatUtils.msg(sender, "&cNão foi possivel remover tokens a " + target.getUsername());
                        }

                    }else if(action.equalsIgnoreCase("set")) {

                        // Setting tokens has no success check, so it always saves and publishes
                        // just as setting coins does.
                        target.setTokens(amount, "Comando executado por " + sender.getName());
                        target.update();

                        if (!target.getEntity().isOnline()) {
                            RedisPacket packet = new RedisPacket();
                            packet.set("name", "settokens");
                            packet.set("username", player);
                            packet.set("uuid", target.getUUID());
                            packet.set("amount", ("" + amount));

                            Global.getPl().getJedisDatabase().getPublisher().publish("global", new Gson().toJson(packet, RedisPacket.class));

                        }

                        ChatUtils.msg(sender, "&aDefeniste os tokens de " + target.getUsername() + " para " + amount);

                    }else {

                        ChatUtils.msg(sender, "&cArgumento inválido");

                    }

                }else {

                    ChatUtils.msg(sender, "&c uso correto: /user tokens <add|remove|set> <player> <amount>");
                    return false;

                }

                }else {
                    // Reached when the first argument is none of setgroup, coins or tokens,
                    // whatever the other arguments hold.
                    ChatUtils.msg(sender, "&cArgumento inválido");
                }


            }
        return false;
        }
    }
