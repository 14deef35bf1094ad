/*
 * Builds the admin entry menu for crate contents, showing each CrateContent from
 * CrateContentManager.getAll as a named ender chest in the inner grid, framed by gray panes. Icon
 * clicks hand off to CrateContentEditMenu or delete through the manager. show reads the list from
 * the manager each time, so a deletion shows on the redraw. The book in the bottom row closes the
 * inventory.
 */
package net.lorrilia.global.crates.menus;

import java.util.Collection;

import net.lorrilia.global.Global;
import net.lorrilia.global.crates.objects.CrateContent;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;

/**
 * Lists the first 28 CrateContents as ender chest icons on one page, with no paging.
 */
public class CrateContentsMenu {

    public static final int SIZE = 45 + 9;

    /**
     * Frame slots, placed after the icons. The close book at 49 is placed after them, so it
     * replaces that pane.
     */
    private static int[] empty = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            17, 18,
            26, 27, 35, 36,
            44, 45, 46, 47, 48, 49, 50, 51, 52, 53
    };

    /**
     * Only 28 grid slots exist, so contents past the 28th are not listed.
     */
    private static int[] slots = new int[]{
            10, 11, 12, 13, 14, 15, 16,
            19, 20, 21, 22, 23, 24, 25,
            28, 29, 30, 31, 32, 33, 34,
            37, 38, 39, 40, 41, 42, 43
    };

    private static ItemStack BACK = new ItemBuilder(Material.BOOK).name("&4&k!!&6&l FECHAR MENU &4&k!!").lore("&bClica para fechares este menu").build();
    private static ItemStack EMPTY = new ItemBuilder(Material.STAINED_GLASS_PANE).data(7).name("").build();

    public static void show(Player p) {
        final InventoryMenuBuilder menu = new InventoryMenuBuilder(SIZE, "Gerir CrateContents");

        // Icons follow the collection's iteration order.
        final Collection<CrateContent> contents = Global.getPl().getCrateContentManager().getAll();

        // Counts the icons placed so far and also indexes slots.
        int i = 0;

        for (CrateContent c : contents) {
            // Stops before slots[28] would be read.
            if (i == slots.length) break;
            final ItemStack icon = new ItemBuilder(Material.ENDER_CHEST).name(c.getName()).build();
            // Left or right click opens the editor at page 1. Shift-right deletes the content
            // and reopens this list.
            menu.withItem(slots[i], icon, (player, clickType, itemStack) -> {
                if (clickType == ClickType.LEFT || clickType == ClickType.RIGHT)
                    CrateContentEditMenu.show(p, c, 1);
                else if (clickType == ClickType.SHIFT_RIGHT) {
                    // Deletion has no confirmation step, and the redraw shows the shortened list.
                    Global.getPl().getCrateContentManager().delete(c);
                    show(p);
                    return;
                }
            }, ClickType.LEFT, ClickType.RIGHT, ClickType.SHIFT_RIGHT);
            i++;
        }

        for (int emp : empty) {
            menu.withItem(emp, EMPTY);
        }

        // Only left and right clicks close the inventory.
        menu.withItem(49, BACK, (player, clickType, itemStack) -> p.closeInventory(), ClickType.LEFT, ClickType.RIGHT);
        menu.show(p);
    }

}
