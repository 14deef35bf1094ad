/*
 * Builds a paged 54-slot editor for one CrateContent's items, with 28 inner slots per page inside
 * a frame of gray panes. Clicking an item hands off to EditCrateItemMenu, whose close callback
 * reopens this same page. Every change saves through cc.update and then rebuilds the whole menu by
 * calling show again.
 */
package net.lorrilia.global.crates.menus;

import java.util.List;

import net.lorrilia.global.crates.objects.CrateContent;
import net.lorrilia.global.crates.objects.CrateItem;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;

public class CrateContentEditMenu {
    public static final int SIZE = 45 + 9;
    /**
     * Border slots. They include 45, 48, 50 and 53, which the buttons replace because those are
     * placed after the panes.
     */
    private static int[] empty = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            17, 18,
            26, 27, 35, 36,
            44, 45, 46, 47, 48, 49, 50, 51, 52, 53
    };
    /**
     * Inner 7x4 grid, so each page holds 28 items.
     */
    private static int[] slots = new int[]{
            10, 11, 12, 13, 14, 15, 16,
            19, 20, 21, 22, 23, 24, 25,
            28, 29, 30, 31, 32, 33, 34,
            37, 38, 39, 40, 41, 42, 43
    };
    private static ItemStack BACK = new ItemBuilder(Material.BOOK).name("&4&k!!&6&l VOLTAR &4&k!!").lore("&bClica para voltares ao menu anterior").build();
    private static ItemStack EMPTY = new ItemBuilder(Material.STAINED_GLASS_PANE).data(7).name("").build();
    private static ItemStack NEW = new ItemBuilder(Material.PAPER).name("&6Criar novo Item").build();
    private static ItemStack PREV = new ItemBuilder(Material.SIGN).name("&bPágina Anterior").build();
    private static ItemStack NEXT = new ItemBuilder(Material.SIGN).name("&bPágina Seguinte").build();

    public static void show(Player p, CrateContent cc, int pag) {
        final InventoryMenuBuilder menu = new InventoryMenuBuilder(SIZE, "Editar Crate: " + cc.getName());
        final List<CrateItem> items = cc.getItems();
        int i = 0;
        // init runs on every item, including ones skipped for being off this page. Indices below
        // (pag-1)*28 and at or above pag*28 are skipped, so page 2 shows indices 28 to 55.
        for (CrateItem ci : items) {
            ci.init();
            if (i < (pag - 1) * slots.length) {i++; continue; }
            if (i >= pag * slots.length) {i++; continue; }
            if (i < items.size()) {
                ItemStack icon = ci.getIcon();

                // The slot index is the item index minus the page offset, so index 30 on page 2
                // goes to slots[2], which is slot 12.
                menu.withItem(slots[i - ((pag - 1) * slots.length)], icon, (player, clickType, itemStack) -> {
                    // Shift-right removes the item from the content, saves it and reopens this
                    // page.
                    if (clickType == ClickType.SHIFT_RIGHT) {
                        cc.removeItem(ci);
                        cc.update();
                        CrateContentEditMenu.show(p, cc, pag);
                        return;
                    }
                    // Left and right clicks open the item editor, and its callback returns here on
                    // the same page after Save.
                    EditCrateItemMenu.show(p, cc, ci, () -> {
                        CrateContentEditMenu.show(p, cc, pag);
                    });


                }, ClickType.LEFT, ClickType.RIGHT, ClickType.SHIFT_RIGHT);
            }
            i++;
        }
        for (int emp : empty) {
            menu.withItem(emp, EMPTY);
        }
        menu.withItem(50, NEW, (player, clickType, itemStack) -> {
            // A blank item is added and saved straight away, so it shows on the redrawn grid.
            cc.addItem(new CrateItem());
            cc.update();
            CrateContentEditMenu.show(p, cc, pag);
        }, ClickType.LEFT, ClickType.RIGHT);

        // The back book's stack size shows the current page number.
        BACK.setAmount(pag);
        // Next shows only when items remain past this page; for example, 29 items on page 1 gives
        // 29 > 28.
        if (items.size() > pag * slots.length) menu.withItem(53, NEXT, (player, clickType, itemStack) -> CrateContentEditMenu.show(p, cc, pag + 1), ClickType.LEFT, ClickType.RIGHT);
        if (pag > 1) menu.withItem(45, PREV,  (player, clickType, itemStack) -> CrateContentEditMenu.show(p, cc, pag - 1), ClickType.LEFT, ClickType.RIGHT);
        menu.withItem(48, BACK, (player, clickType, itemStack) -> CrateContentsMenu.show(p), ClickType.LEFT, ClickType.RIGHT);

        menu.show(p);
    }
}
