/*
 * Shows a five-slot hopper menu asking the player to confirm. Slots 0 and 1 hold the yes pane,
 * slot 2 the optional question head, and slots 3 and 4 the no pane. Show passes each left or right
 * click on a pane to the callback as the clicking player plus true or false, and ignores the
 * string it returns. The text setters must be called before show, because show reads the fields
 * when it builds the items.
 */
package net.lorrilia.global.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class Confirmation
{
    private InventoryMenuBuilder menu;
    private String title;
    private List<String> question;
    private String yes;
    private String no;

    public static Confirmation of(String title)
    {
        return new Confirmation(title);
    }

    /**
     * The argument titles the inventory window, while the title field names the question head and
     * starts as "&6Confirma".
     */
    protected Confirmation(String title)
    {
        this.menu = new InventoryMenuBuilder(InventoryType.HOPPER, title);
        this.title = "&6Confirma";
        this.question = new ArrayList<>();
        this.yes = "&aSim";
        this.no = "&cNão";
    }

    public Confirmation question(String... question)
    {
        // One argument replaces the head's name. Any other count, including zero, appends the
        // strings to the lore between two blank lines, so two calls with two strings each leave
        // eight lore lines.
        if (question.length == 1) this.title = question[0];
        else
        {
            this.question.add("");
            for (String str : question) this.question.add(str);
            this.question.add("");
        }
        return this;
    }

    public Confirmation yes(String yes)
    {
        this.yes = yes;
        return this;
    }

    public Confirmation no(String no)
    {
        this.no = no;
        return this;
    }

    public Confirmation show(Player p, BiFunction<Player, Boolean, String> func)
    {
        // With an empty title, slot 2 keeps the filler pane placed by the menu builder's setup.
        if (!title.isEmpty())
        {
            ItemStack QUESTION = new ItemBuilder(Material.SKULL_ITEM).asSkull().owner("MHF_Question").data(3).name(title).lore(question).build();

            menu.withItem(2, QUESTION);
        }

        ItemStack YES = new ItemBuilder(Material.STAINED_GLASS_PANE).data(5).name(colorize(yes)).build();
        ItemStack NO = new ItemBuilder(Material.STAINED_GLASS_PANE).data(14).name(colorize(no)).build();

        menu.withItem(0, YES, clickData ->
        {
            func.apply(clickData.getPlayer(), true);
            return null;
        }, ClickType.LEFT, ClickType.RIGHT);

        menu.withItem(1, YES, clickData ->
        {
            func.apply(clickData.getPlayer(), true);
            return null;
        }, ClickType.LEFT, ClickType.RIGHT);

        menu.withItem(3, NO, clickData ->
        {
            func.apply(clickData.getPlayer(), false);
            return null;
        }, ClickType.LEFT, ClickType.RIGHT);

        menu.withItem(4, NO, clickData ->
        {
            func.apply(clickData.getPlayer(), false);
            return null;
        }, ClickType.LEFT, ClickType.RIGHT);

        menu.show(p);
        return this;
    }

    private static String colorize(String msg)
    {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
