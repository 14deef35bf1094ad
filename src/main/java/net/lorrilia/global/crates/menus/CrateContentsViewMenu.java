/*
 * Shows the items of a placed crate's content as a read-only view, 28 per page in a bordered
 * 54-slot menu. CrateListener opens it when a player views a crate. Item icons get no click
 * handler; only the page signs and the close book have actions.
 */
package net.lorrilia.global.crates.menus;

import java.util.List;

import net.lorrilia.global.crates.objects.Crate;
import net.lorrilia.global.crates.objects.CrateItem;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;

public class CrateContentsViewMenu {
    public static final int SIZE = 45 + 9;
    private static int[] empty = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            17, 18,
            26, 27, 35, 36,
            44, 45, 46, 47, 48, 49, 50, 51, 52, 53
    };
    /**
     * 7x4 inner grid, so the page offset is (pag-1)*28.
     */
    private static int[] slots = new int[]{
            10, 11, 12, 13, 14, 15, 16,
            19, 20, 21, 22, 23, 24, 25,
            28, 29, 30, 31, 32, 33, 34,
            37, 38, 39, 40, 41, 42, 43
    };
    private static ItemStack BACK = new ItemBuilder(Material.BOOK).name("&4&k!!&6&l VOLTAR &4&k!!").lore("&bClica para voltares ao menu anterior").build();
    private static ItemStack EMPTY = new ItemBuilder(Material.STAINED_GLASS_PANE).data(7).name("").build();
    private static ItemStack PREV = new ItemBuilder(Material.SIGN).name("&bPágina Anterior").build();
    private static ItemStack NEXT = new ItemBuilder(Material.SIGN).name("&bPágina Seguinte").build();

    public static void show(Player p, Crate c, int pag) {
        final InventoryMenuBuilder menu = new InventoryMenuBuilder(SIZE, "Ver Crate " + c.getName());
        final List<CrateItem> items = c.getContent().getItems();
        int i = 0;
        // Every item gets init, even those off this page, before getIcon is read.
        for (CrateItem ci : items) {
            ci.init();
            // For example, with 60 items on page 3, indices 0 to 55 are skipped and 56 to 59 go to
            // slots[0] to slots[3].
            if (i < (pag - 1) * slots.length) {i++; continue; }
            if (i >= pag * slots.length) {i++; continue; }
            if (i < items.size()) {
                ItemStack icon = ci.getIcon();
                // Item icons are added with no handler.
                menu.withItem(slots[i - ((pag - 1) * slots.length)], icon);
            }
            i++;
        }
        for (int emp : empty) {
            menu.withItem(emp, EMPTY);
        }

        // The close book's stack size shows the page number.
        BACK.setAmount(pag);
        // Next shows only while items remain beyond this page. With 60 items, page 2 shows it
        // because 60 > 56, and page 3 does not.
        if (items.size() > pag * slots.length) menu.withItem(53, NEXT, (player, clickType, itemStack) -> CrateContentsViewMenu.show(p, c, pag + 1), ClickType.LEFT, ClickType.RIGHT);
        if (pag > 1) menu.withItem(45, PREV,  (player, clickType, itemStack) -> CrateContentsViewMenu.show(p, c, pag - 1), ClickType.LEFT, ClickType.RIGHT);

        // Placed after the panes, so it replaces the pane at 49.
        menu.withItem(49, BACK, (player, clickType, itemStack) -> p.closeInventory(), ClickType.LEFT, ClickType.RIGHT);
        menu.show(p);
    }

}
