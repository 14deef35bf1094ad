/*
 * Builds the editor for one CrateItem, covering its permission, up to seven commands, rarity,
 * display icon and prize, along with save, back and delete buttons. Each edit changes the
 * CrateItem in place and reopens this menu with the same content, item and close callback, so
 * edits carry over across redraws until Save. Text comes from ChatInput, or from an AnvilGUI when
 * a command is edited. Save adds or updates the item in the content, saves the content, refreshes
 * the crate manager's cache and runs close.
 */
package net.lorrilia.global.crates.menus;

import anvilgui.version.AnvilGUI;

import net.lorrilia.global.Global;
import net.lorrilia.global.crates.objects.CrateContent;
import net.lorrilia.global.crates.objects.CrateItem;
import net.lorrilia.global.menu.Confirmation;
import net.lorrilia.global.utilities.ChatInput;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;

public class EditCrateItemMenu {
    public static final int SIZE = 45 + 9;
    /**
     * Bottom inner row. Command i sits in commands[i], and the add button takes the first free
     * slot after them.
     */
    private static int[] commands = new int[]{
        37, 38, 39, 40, 41, 42, 43
    };

    private static ItemStack FRAME = new ItemBuilder(Material.STAINED_GLASS_PANE).data(7).name("").build();
    private static ItemStack BACK = new ItemBuilder(Material.BOOK).name("&4&k!!&6&l VOLTAR &4&k!!").lore("&bClica para voltares ao menu anterior").build();
    private static ItemStack SAVE = new ItemBuilder(Material.PAPER).name("&6Salvar").build();
    private static ItemStack DELETE_ITEM = new ItemBuilder(Material.BARRIER).name("&cApagar Item").build();
    private static ItemStack ADD_CMD = new ItemBuilder(Material.EMPTY_MAP).name("&eAdicionar Comando").build();
    private static ItemStack DISPLAY_LABEL = new ItemBuilder(Material.SIGN).name("&eItem de Amostra").build();
    private static ItemStack PRIZE_LABEL = new ItemBuilder(Material.SIGN).name("&eItem de Prémio").build();

    /**
     * A null ci means a new blank CrateItem. Save adds an item the content does not hold yet and
     * updates one it holds. close runs only after Save.
     */
    public static void show(Player p, CrateContent cc, CrateItem ci, Runnable close) {
        // An item counts as new when the content's list does not hold it. A null ci is then forced
        // to new whatever contains returned.
        boolean isNew = !cc.getItems().contains(ci);
        if (ci == null) {
            isNew = true;
            ci = new CrateItem();
        }

        // Both permission stacks are built on each call, so the slot-25 handler can compare by
        // reference against the one drawn.
        final ItemStack ADD_PERM = new ItemBuilder(Material.BARRIER).name("&eAdicionar Permissão").lore("", "&7Adicionar uma permissão aqui", "&7que será executada quando o", "&7item for entrege", "").build();
        final ItemStack EDIT_PERM = new ItemBuilder(Material.EMPTY_MAP).name("&eEditar / Remover Permissão").lore("", "&3&o" + ci.getPermission(), "", "&7Botão esquerdo para editar", "&7Botão direito para eliminar").build();

        final ItemStack ICON = ci.getIcon();
        final ItemStack PRIZE = ci.getPrize();

        // The lore shows the rarity value and the chance to drop, both as percentages.
        final ItemStack RARITY = new ItemBuilder(Material.NETHER_STAR).name(ci.getRarity().getName())
                .lore("", "&7Raridade: &e" + ci.getRarity().getRarity() + "%", "&7Existe &f" + ci.getRarity().getChance() + "% &7chance de sair", "", "&7Botão esquerdo para diminuir", "&7Botão direito para aumentar", "")
                .build();

        final InventoryMenuBuilder menu = new InventoryMenuBuilder(SIZE, "Editar Item");

        // Effectively final copy of ci for the lambdas, which cannot capture ci because it may be
        // reassigned above.
        CrateItem crateItem = ci;

        menu.withItem(25, ci.getPermission().isEmpty() ? ADD_PERM : EDIT_PERM, (player, clickType, itemStack) -> {
            // True only if the handler receives the very stack placed in slot 25, which is
            // ADD_PERM when the permission was empty. In that case any click asks for a
            // permission.
            if (itemStack == ADD_PERM) {
                new ChatInput("Escreve uma Permissão").show(player, (player1, s) -> {
                    // Empty input keeps the old permission but still reopens the editor.
                    if (s.length() > 0) {
                        crateItem.setPermission(s);
                        ChatUtils.msg(p, "&aAdicionaste o comando com sucesso");
                    }
                    EditCrateItemMenu.show(player1, cc, crateItem, close);
                    return null;
                });
                return;
            }

            // With a permission set, a left click replaces it, and a right click falls through to
            // the delete confirmation.
            if (clickType == ClickType.LEFT) {
                new ChatInput("Escreve uma Permissão").show(player, (player1, s) -> {
                    if (s.length() > 0) {
                        crateItem.setPermission(s);
                        ChatUtils.msg(p, "&aAdicionaste o comando com sucesso");
                    }
                    EditCrateItemMenu.show(player1, cc, crateItem, close);
                    return null;
                });
                return;
            }

            Confirmation.of("&6Apagar Permissão?").question("&eQueres mesmo apagar a permissão?").show(p, (player1, confirmed) -> {
                if (confirmed) {
                    // Deleting a permission saves the content at once, unlike the other edits,
                    // which wait for Save.
                    crateItem.setPermission("");
                    cc.update();
                    ChatUtils.msg(p, "&aApagaste a permissão com sucesso");
                }
                EditCrateItemMenu.show(player1, cc, crateItem,close);
                return null;
            });


        }, ClickType.LEFT, ClickType.RIGHT);

        int i = 0;

        // i both labels the command and picks its slot in commands.
        for (String cmd : ci.getCommands()) {
            ItemStack CMD_ITEM = new ItemBuilder(Material.MAP).name("&eComando " + i)
                    .lore("", "&3" + cmd, "", "&7Shift + botão direito para apagar")
                    .build();

            // cmd is captured per slot, so replace and remove act on the string this slot showed.
            menu.withItem(commands[i], CMD_ITEM, (player, clickType, itemStack) -> {
                if (clickType == ClickType.LEFT) {
                    // Non-empty anvil text replaces this command by removing the old one and
                    // adding the new one, then reopens the editor. Empty text returns an error
                    // message instead of null.
                    new AnvilGUI(Global.getPl(), p, cmd, (player1, s) -> {
                        if (s.length() > 0) {
                            crateItem.removeCommand(cmd);
                            crateItem.addCommand(s);
                            EditCrateItemMenu.show(player1, cc, crateItem, close);
                            return null;
                        }
                        return ChatUtils.colorize("&cEscreve um comando!");
                    });
                    return;
                }
                // A shift-right click removes the command with no confirmation, and the removal is
                // not saved until Save.
                crateItem.removeCommand(cmd);
                EditCrateItemMenu.show(p, cc, crateItem, close);
            }, ClickType.LEFT, ClickType.SHIFT_RIGHT);

            i++;
        }


        // The add button shows only when a slot is free. With 3 commands it goes to commands[3],
        // slot 40; with 7 it is left out.
        if (ci.getCommands().size() < commands.length)
            menu.withItem(commands[ci.getCommands().size()], ADD_CMD, (player, clickType, itemStack) -> {
                new ChatInput("Escreve um comando").show(player, (player1, s) -> {
                    if (s.length() > 0) {
                        crateItem.addCommand(s);
                        ChatUtils.msg(p, "&aAdicionaste o comando com sucesso");
                    }
                    EditCrateItemMenu.show(player1, cc, crateItem, close);
                    return null;
                });
            }, ClickType.LEFT, ClickType.RIGHT);

        menu.withItem(10, DISPLAY_LABEL);
        menu.withItem(13, PRIZE_LABEL);
        menu.withItem(16, RARITY, (player, clickType, itemStack) -> {
            if (clickType == ClickType.LEFT) {
                // Left lowers and right raises. The new value shows on the redraw and is stored
                // only when Save is pressed.
                crateItem.decRarity();
                EditCrateItemMenu.show(p, cc, crateItem, close);
                return;
            }
            crateItem.incRarity();
            EditCrateItemMenu.show(p, cc, crateItem, close);
        }, ClickType.LEFT, ClickType.RIGHT);
        // The cursor item becomes the new icon; an empty cursor leaves it. The cursor is then
        // cleared and the item put back into the player's inventory, or dropped at the player's
        // feet when it is full, so it is not used up.
        menu.withItem(19, ICON, (player, clickType, itemStack) -> {
            if (player.getItemOnCursor().getType() == Material.AIR) return;
            // Cloned twice, so the stored icon and the stack given back to the player are separate
            // objects.
            ItemStack cursorItem = player.getItemOnCursor().clone();
            crateItem.setIcon(cursorItem.clone());
            player.setItemOnCursor(new ItemStack(Material.AIR));
            player.getInventory().addItem(cursorItem).values().forEach(left -> player.getWorld().dropItem(player.getLocation(), left));
            EditCrateItemMenu.show(p, cc, crateItem, close);
        }, ClickType.LEFT, ClickType.RIGHT);
        // Same as the icon slot, but sets the prize, and an empty cursor sets an AIR prize.
        menu.withItem(22, PRIZE, (player, clickType, itemStack) -> {
            ItemStack cursorItem = player.getItemOnCursor().clone();
            crateItem.setPrize(cursorItem.clone());
            player.setItemOnCursor(new ItemStack(Material.AIR));
            player.getInventory().addItem(cursorItem).values().forEach(left -> player.getWorld().dropItem(player.getLocation(), left));
            EditCrateItemMenu.show(p, cc, crateItem, close);
        }, ClickType.LEFT, ClickType.RIGHT);

        // Effectively final copy of isNew for the Save lambda.
        boolean wasNew = isNew;

        menu.withItem(51, SAVE, (player, clickType, itemStack) -> {
            // A new item is appended, and an existing one is updated in the content.
            if (wasNew) cc.addItem(crateItem);
            else cc.updateItem(crateItem);

            cc.update();
            // Runs after cc.update, so the crate manager's cache is rebuilt from the saved
            // content.
            Global.getPl().getCrateManager().cacheAll();
            close.run();

        }, ClickType.LEFT, ClickType.RIGHT);

        // Back does not save, ignores close and always goes to page 1 of the content editor.
        menu.withItem(49, BACK, (player, clickType, itemStack) -> CrateContentEditMenu.show(p, cc, 1), ClickType.LEFT, ClickType.RIGHT);

        menu.withItem(47, DELETE_ITEM, (player, clickType, itemStack) -> {
            Confirmation.of("&6Apagar Item?").question("&eQueres mesmo apagar este item?").show(p, (player1, confirmed) -> {
                // Declining returns to this editor with the current edits kept.
                if (!confirmed) {EditCrateItemMenu.show(p, cc, crateItem, close); return null;}
                // Removing the item saves at once and goes to page 1 of the content editor rather
                // than through close.
                cc.removeItem(crateItem);
                cc.update();
                ChatUtils.msg(p, "&aApagaste o item com sucesso");
                CrateContentEditMenu.show(p, cc, 1);
                return null;
            });

        }, ClickType.LEFT, ClickType.RIGHT);

        menu.show(p);

    }
}
