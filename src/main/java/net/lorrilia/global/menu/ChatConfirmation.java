/*
 * Builds a yes/no prompt sent into a player's chat, where each answer is a clickable label that
 * runs a configured command as that player. Callers chain of, the text setters and the command
 * setters, then call show. Show reads the current fields and sends the framed prompt, so later
 * changes affect only later show calls. Both commands default to empty strings.
 */
package net.lorrilia.global.menu;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import net.lorrilia.global.menu.menubuilder.ChatMenuBuilder;

public class ChatConfirmation
{
    private ChatMenuBuilder menu;
    private String question;
    private String yes;
    private String no;
    private String yesCmd;
    private String noCmd;

    public static ChatConfirmation of(String question)
    {
        return new ChatConfirmation(question);
    }

    /**
     * Protected, so only of, subclasses or same-package code create instances; the defaults are
     * the labels Sim and Não with no commands.
     */
    protected ChatConfirmation(String question)
    {
        this.menu = new ChatMenuBuilder();
        this.question = question;
        this.yes = "&aSim";
        this.no = "&cNão";
        this.yesCmd = "";
        this.noCmd = "";
    }

    public ChatConfirmation question(String question)
    {
        this.question = question;
        return this;
    }

    public ChatConfirmation yes(String yes)
    {
        this.yes = yes;
        return this;
    }

    public ChatConfirmation no(String no)
    {
        this.no =no;
        return this;
    }

    public String getYesCmd()
    {
        return yesCmd;
    }

    public ChatConfirmation setYesCmd(String yesCmd)
    {
        this.yesCmd = yesCmd;
        return this;
    }

    public String getNoCmd()
    {
        return noCmd;
    }

    public ChatConfirmation setNoCmd(String noCmd)
    {
        this.noCmd = noCmd;
        return this;
    }

    public ChatConfirmation show(Player p)
    {
        // An empty root component carries the row, and the spacer, accept and deny buttons are
        // appended as its extras so they reach the client as one message.
        BaseComponent buttons = new ComponentBuilder("").create()[0];
        BaseComponent space = new ComponentBuilder("     ").create()[0];
        // With yes("Confirm") the label becomes "&8[ &aConfirm&8 ]&r" before ChatUtils.colorize,
        // and clicking it runs yesCmd.
        BaseComponent acceptBtn = new ComponentBuilder(ChatUtils.colorize("&8[ &a" +yes+ "&8 ]&r")).event(
                new ClickEvent(ClickEvent.Action.RUN_COMMAND, yesCmd)).create()[0];
        BaseComponent denyBtn = new ComponentBuilder(ChatUtils.colorize("&8[ &c" +no+ "&8 ]&r")).event(
                new ClickEvent(ClickEvent.Action.RUN_COMMAND, noCmd)).create()[0];

        buttons.addExtra(space);
        buttons.addExtra(acceptBtn);
        buttons.addExtra(space);
        buttons.addExtra(denyBtn);
        ChatUtils.msg(p, "&m----------------------------------------------------");
        ChatUtils.msg(p, "");
        // The question gets one leading space so it sits indented under the divider.
        ChatUtils.msg(p, " " +question);
        ChatUtils.msg(p, "");
        p.spigot().sendMessage(buttons);
        ChatUtils.msg(p, "");
        ChatUtils.msg(p, "&m----------------------------------------------------");

        return this;
    }

    private static String colorize(String msg)
    {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
