/*
 * Builds a paged 54-slot menu of a player's pending friend invites. Grey glass panes fill the
 * border slots listed in empty, and invites fill the 28 inner slots, so page pag holds list
 * positions (pag-1)*28 to pag*28-1. Left click accepts an invite and right click declines it, and
 * either one rebuilds page 1. The signs in slots 47 and 51 change page and appear only when that
 * page exists. TITLE is a static field that each call to show sets again.
 */
package net.lorrilia.global.friends.menus;

import java.util.List;

import net.lorrilia.global.Global;
import net.lorrilia.global.friends.FriendRequest;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;

public class FriendInvitesMenu implements Listener {

    public static String TITLE;
    public static int SIZE = 54;
    /**
     * 26 border slots: the top row 0-8, the bottom row 45-53, and the first and last column of
     * rows 1 to 4.
     */
    private static int[] empty = {
            0, 1, 2, 3, 4, 5, 6, 7, 8,
            9, 17, 18, 26, 27, 35, 36, 44,
            45, 46, 47, 48, 49, 50, 51, 52, 53
    };
    /**
     * 28 inner slots, seven in each of rows 1 to 4, in the order invites are placed.
     */
    private static int[] slots = {
            10, 11, 12, 13, 14, 15, 16,
            19, 20, 21, 22, 23, 24, 25,
            28, 29, 30, 31, 32, 33, 34,
            37, 38, 39, 40, 41, 42, 43
    };

    public static void show(Player p, int pag) {
        TITLE = ChatUtils.colorize("Convites de Amizade");
        final ItemStack BACK = new ItemBuilder(Material.BOOK)
                .name("&4&k!!&6&l VOLTAR &4&k!!")
                .lore(
                        "",
                        "&7Clica para voltares atrás",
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

        List<FriendRequest> invites = FriendRequest.getPendingRequests(p);
        int i = 0;
        for (FriendRequest req : invites) {
            // Only list positions on the requested page are drawn. For example, with pag 2,
            // positions below 28 and from 56 up are skipped.
            if (i < ((pag - 1) * slots.length) || i >= (pag * slots.length)) {
                i++;
                continue;
            }
            if (i >= invites.size()) {
                i++;
                continue;
            }
            GlobalPlayer inviter = Global.getPl().getPlayerManager().get(req.getFrom());
            // Unknown inviters don't take up a slot
            if (inviter == null) {
                continue;
            }
            final ItemStack ICON = new ItemBuilder(Material.SKULL_ITEM)
                    .data(3)
                    .asSkull()
                    .owner(inviter.getUsername())
                    .lore(
                            "",
                            "&8Botão esquerdo para aceitares o convite",
                            "&8Botão direito para recusares o convite",
                            ""
                    )
                    .build();

            // Maps the list position to a page slot. For example, pag 2 and i 30 give 30-28=2,
            // which is slots[2], slot 12.
            menu.withItem(slots[i - ((pag - 1) * slots.length)], ICON,
                    (player, clickType, itemStack) -> {
                        if (clickType == ClickType.LEFT) {
                            req.processFriendship(player);
                        } else if (clickType == ClickType.RIGHT) {
                            req.cancelInvite(player);
                        }
                        // Rebuilds from page 1 for the outer player p, so the menu shows the
                        // pending list as it stands after the click.
                        show(p, 1);
                    },
                    ClickType.SHIFT_LEFT, ClickType.LEFT, ClickType.RIGHT
            );
            i++;
        }

        // The panes are added after the invites. The inner slots and the border slots share no
        // index.
        for (int emp : empty) {
            menu.withItem(emp, EMPTY);
        }
        // Slots 47, 49 and 51 are also listed in empty, and these items are set after the border
        // loop.
        menu.withItem(49, BACK, (player, clickType, itemStack) -> {
        }, ClickType.LEFT, ClickType.RIGHT);
        // For example, 29 invites on page 1 give 29 > 28, so the next-page sign is shown.
        if (invites.size() > pag * slots.length) {
            menu.withItem(51, NEXT, (player, clickType, itemStack) -> {
                show(p, pag + 1);
            }, ClickType.LEFT, ClickType.RIGHT);
        }
        if (pag > 1) {
            menu.withItem(47, PREV, (player, clickType, itemStack) -> {
                show(p, pag - 1);
            }, ClickType.LEFT, ClickType.RIGHT);
        }
        menu.show(p);
    }
}
