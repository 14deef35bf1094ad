/*
 * Builds a 54-slot chest menu from a GlobalPlayer's friend list. The friends of page pag go as
 * heads into the 28 inner slots, and grey panes fill the border. The close, previous and next
 * buttons sit in the bottom row. Paging calls show again with the neighbouring page number, so
 * each page is a freshly built menu. Nothing opens when the player is not online on this server.
 */
package net.lorrilia.global.friends.menus;

import java.util.List;

import net.lorrilia.global.friends.objects.Friend;
import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * The friend list BungeeCord sent for the player, 28 friends a page, like FriendInvitesMenu.
 */
public class FriendsMenu {

    /**
     * Set again on every show call; being static, it is shared by all open friend menus.
     */
    public static String TITLE;
    public static int SIZE = 54;
    /**
     * The 26 border slots of a six-row chest: the top row, the left and right columns, and the
     * bottom row.
     */
    private static int[] empty = {
            0, 1, 2, 3, 4, 5, 6, 7, 8,
            9, 17, 18, 26, 27, 35, 36, 44,
            45, 46, 47, 48, 49, 50, 51, 52, 53
    };
    /**
     * The 28 inner slots, seven per row in rows two to five, in reading order; the array's length
     * is the page size.
     */
    private static int[] slots = {
            10, 11, 12, 13, 14, 15, 16,
            19, 20, 21, 22, 23, 24, 25,
            28, 29, 30, 31, 32, 33, 34,
            37, 38, 39, 40, 41, 42, 43
    };

    public static void show(GlobalPlayer gp, int pag) {
        // Looked up by username; a player not on this server gives null, and no menu is built.
        Player p = Bukkit.getPlayer(gp.getUsername());
        if (p == null) {
            return;
        }
        TITLE = ChatUtils.colorize("&8Os teus Amigos");
        final ItemStack CLOSE = new ItemBuilder(Material.BOOK)
                .name("&4&k!!&6&l FECHAR MENU &4&k!!")
                .lore(
                        "",
                        "&7Clica para fechares este menu",
                        ""
                ).build();
        final ItemStack PREV = new ItemBuilder(Material.SIGN)
                .name("&bPágina Anterior")
                .build();
        final ItemStack NEXT = new ItemBuilder(Material.SIGN)
                .name("&bPágina Seguinte")
                .build();
        final ItemStack EMPTY = new ItemBuilder(Material.STAINED_GLASS_PANE)
                .data(7)
                .name("")
                .build();

        InventoryMenuBuilder menu = new InventoryMenuBuilder(SIZE, TITLE);

        List<Friend> friends = gp.getFriendList();
        // Page pag shows friend indexes (pag-1)*28 to pag*28-1.
        for (int i = (pag - 1) * slots.length; i < friends.size() && i < pag * slots.length; i++) {
            Friend friend = friends.get(i);
            final ItemStack ICON = new ItemBuilder(Material.SKULL_ITEM)
                    .data(3)
                    .asSkull()
                    .owner(friend.getName())
                    .name((friend.isOnline() ? "&a" : "&c") + friend.getName())
                    .lore(
                            "",
                            friend.isOnline() ? "&7Online em &e" + friend.getServer() : "&7Offline",
                            ""
                    )
                    .build();
            // Subtracting the page's first index gives the position in slots. For example, page 2
            // with 30 friends places friends 28 and 29 at slots[0] and slots[1], which are slots
            // 10 and 11.
            menu.withItem(slots[i - (pag - 1) * slots.length], ICON);
        }

        for (int emp : empty) {
            menu.withItem(emp, EMPTY);
        }
        // The buttons go after the panes, which fill the same border slots.
        menu.withItem(49, CLOSE, (player, clickType, itemStack) -> {
            // Closes the player p captured when the menu was built, not the clicking player passed
            // to the callback.
            p.closeInventory();
        }, ClickType.LEFT, ClickType.RIGHT);
        // A next page exists only when friends remain past this one. With 28 friends, page 1 has
        // no next button; with 29 it does.
        if (friends.size() > pag * slots.length) {
            menu.withItem(51, NEXT, (player, clickType, itemStack) -> {
                show(gp, pag + 1);
            }, ClickType.LEFT, ClickType.RIGHT);
        }
        // The previous button appears from page 2 on.
        if (pag > 1) {
            menu.withItem(47, PREV, (player, clickType, itemStack) -> {
                show(gp, pag - 1);
            }, ClickType.LEFT, ClickType.RIGHT);
        }
        menu.show(p);
    }
}
