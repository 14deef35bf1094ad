/*
 * Sends a private message between two online players and lets a player reply to whoever last
 * messaged them. Any label other than "r" takes a target name and a message, while "r" takes only
 * a message and finds its target in PENDING. Each delivered message updates PENDING so the
 * recipient's reply goes back to the sender. Both paths fire a cancellable PlayerWhisperEvent
 * first, then send each side a clickable header followed by the yellow text, and copy the exchange
 * without colours to every cached player with spy mode on.
 */
package net.lorrilia.global.commands;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.events.PlayerWhisperEvent;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WhisperCommand implements CommandExecutor {

    /**
     * Maps a recipient's name to the name of the last player who messaged them. Only the
     * recipient's entry changes on each message, so a sender's own reply target stays as it was.
     * It is held per command instance and only in memory, so it starts empty.
     */
    HashMap<String, String> PENDING = new HashMap<String, String>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders are refused because both paths need a Player to send to and to key
        // PENDING by.
        if(!(sender instanceof Player)){
            ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player)sender;

        // Only the label "r", ignoring case, is the reply form; every other alias registered to
        // this executor is treated as a direct message.
        if(!label.equalsIgnoreCase("r")){
            // A target and at least one word are needed: "/t Bob" gives length 1 and is refused,
            // while "/t Bob hi" gives length 2 and passes.
            if(args.length <= 1){
                ChatUtils.msg(sender, "&cUso Correto: /"+label+" <jogador> <mensagem>");
                return false;
            }

            // The name is looked up and then checked online, because the cast to Player below only
            // holds for an online player.
            OfflinePlayer toOff = Bukkit.getOfflinePlayer(args[0]);
            if(!toOff.isOnline()){
                ChatUtils.msg(p, "&cEsse jogador não está online");
                return false;
            }

            Player to = (Player)toOff;
            // The message is built from the arguments starting at index 1, which skips the target
            // name at index 0.
            String msg = ChatUtils.buildString(args, 1);
            PlayerWhisperEvent event = new PlayerWhisperEvent(p, to, msg);
            Bukkit.getPluginManager().callEvent(event);

            // If a listener cancels, nothing is sent, spies see nothing and PENDING is left
            // untouched.
            if(event.isCancelled())
                return false;

            // The sender's header names the recipient; hovering shows a hint, and clicking fills
            // the chat box with "/t <recipient> " so the sender can write again.
            BaseComponent selfFormat = new ComponentBuilder(ChatUtils.colorize("&8[&reu &a>&r "+to.getName()+"&8]&e "))
                    .event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatUtils.colorize("&7Clica para enviar uma MP")).create()))
                    .event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/t "+to.getName()+" "))
                    .create()[0];

            // The recipient's header names the sender, and its click suggests "/t <sender> ",
            // which works like answering with /r.
            BaseComponent destFormat = new ComponentBuilder(ChatUtils.colorize("&8[&r"+p.getName()+" &a>&r eu&8]&e "))
                    .event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatUtils.colorize("&7Clica para responder")).create()))
                    .event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/t "+p.getName()+" "))
                    .create()[0];

            // A single yellow component is appended to both headers, so both players read the same
            // text after their own header.
            BaseComponent message = new ComponentBuilder(msg).color(ChatColor.YELLOW).create()[0];
            selfFormat.addExtra(message);
            destFormat.addExtra(message);

            p.spigot().sendMessage(selfFormat);
            to.spigot().sendMessage(destFormat);

            // Records the sender as the player the recipient will answer with /r.
            PENDING.put(to.getName(), p.getName());

            // Spies get one plain line with colour codes stripped from the message, even when the
            // spy is one of the two players.
            for(GlobalPlayer g : Global.getPl().getPlayerManager().getCache().values()){
                if(g.isSpy())
                    ChatUtils.msg(g.getEntity().getPlayer(), "&8[&4SPY&8] &8[&r"+p.getName()+" &a>&r "+to.getName()+"&8]&e "+ChatUtils.stripColor(msg));
            }


        }else{
            if(args.length == 0){
                ChatUtils.msg(sender, "&cUso: /"+label+" <mensagem>");
                return false;
            }

            // There is no entry if the player has not received a message since this instance was
            // created.
            if(PENDING.containsKey(p.getName())){
                String destName = PENDING.get(p.getName());
                OfflinePlayer destOff = Bukkit.getOfflinePlayer(destName);
                if(!destOff.isOnline()){
                    ChatUtils.msg(p, "&cEsse jogador não está mais online");
                    return false;
                }

                //Send pm
                Player dest = (Player)destOff;
                // In the reply form the whole argument array is the message, starting at index 0.
                String msg = ChatUtils.buildString(args, 0);
                PlayerWhisperEvent event = new PlayerWhisperEvent(p, dest, msg);
                Bukkit.getPluginManager().callEvent(event);

                if(event.isCancelled())
                    return false;

                BaseComponent selfFormat = new ComponentBuilder(ChatUtils.colorize("&8[&reu &a>&r "+dest.getName()+"&8]&e "))
                        .event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatUtils.colorize("&7Clica para enviar uma MP")).create()))
                        .event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/t "+dest.getName()+" "))
                        .create()[0];

                BaseComponent destFormat = new ComponentBuilder(ChatUtils.colorize("&8[&r"+p.getName()+" &a>&r eu&8]&e "))
                        .event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatUtils.colorize("&7Clica para responder")).create()))
                        .event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/t "+p.getName()+" "))
                        .create()[0];

                BaseComponent message = new ComponentBuilder(msg).color(ChatColor.YELLOW).create()[0];
                selfFormat.addExtra(message);
                destFormat.addExtra(message);

                p.spigot().sendMessage(selfFormat);
                dest.spigot().sendMessage(destFormat);

                // Records the replier for the other player, so the two can keep answering each
                // other with /r.
                PENDING.put(dest.getName(), p.getName());

                for(GlobalPlayer g : Global.getPl().getPlayerManager().getCache().values()){
                    if(g.isSpy())
                        ChatUtils.msg(g.getEntity().getPlayer(), "&8[&4SPY&8] &8[&r"+p.getName()+" &a>&r "+dest.getName()+"&8]&e "+ChatUtils.stripColor(msg));
                }

            }else{
                ChatUtils.msg(p, "&cNão tens ninguém a quem responder");
            }
        }



        // Reached after a successful send, or after the no-one-to-reply message, so Bukkit shows
        // no usage text in those cases.
        return true;
    }
}
