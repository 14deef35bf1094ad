// Stand-in for org.bukkit.inventory.InventoryView (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * An open window: the top inventory (raw slots 0 to top size - 1) over the player's own
 * inventory (raw slots after it: the player's slots 9 to 35, then the hotbar 0 to 8).
 */
public class InventoryView {
    private final Inventory top;
    private final Inventory bottom;
    private final HumanEntity player;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public int countSlots() {
        return top.getSize() + bottom.getSize();
    }

    /** Raw slots after the top inventory: the player's slots 9 to 35, then the hotbar 0 to 8. */
    public int convertSlot(int rawSlot) {
        if (rawSlot < top.getSize()) return rawSlot;
        int i = rawSlot - top.getSize();
        if (bottom.getType() != InventoryType.PLAYER) return i;
        return i < 27 ? i + 9 : i - 27;
    }

    public ItemStack getItem(int slot) {
        if (slot < 0) return null;
        if (slot < top.getSize()) return top.getItem(slot);
        return bottom.getItem(convertSlot(slot));
    }

    public void setItem(int slot, ItemStack item) {
        if (slot < 0) return;
        if (slot < top.getSize()) top.setItem(slot, item);
        else bottom.setItem(convertSlot(slot), item);
    }
}
