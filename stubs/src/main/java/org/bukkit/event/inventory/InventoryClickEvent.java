// Stand-in for org.bukkit.event.inventory.InventoryClickEvent (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
    private final ClickType click;
    private final InventoryAction action;
    private final Inventory clickedInventory;
    private final InventoryType.SlotType slotType;
    private final int whichSlot;
    private final int rawSlot;
    private ItemStack current;
    /**
     * Unlike Bukkit, there is no getAction, getHotbarButton or setCurrentItem, so action is never
     * read, hotbarKey stays -1 and current stays null.
     */
    private int hotbarKey = -1;

    public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot, ClickType click, InventoryAction action) {
        super(view);
        this.slotType = type;
        this.rawSlot = slot;
        this.click = click;
        this.action = action;
        if (slot < 0) {
            this.clickedInventory = null;
            this.whichSlot = slot;
        } else if (slot < view.getTopInventory().getSize()) {
            this.clickedInventory = view.getTopInventory();
            this.whichSlot = slot;
        } else {
            this.clickedInventory = view.getBottomInventory();
            this.whichSlot = view.convertSlot(slot);
        }
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public ItemStack getCurrentItem() {
        if (slotType == InventoryType.SlotType.OUTSIDE) return current;
        return getView().getItem(rawSlot);
    }

    public int getSlot() {
        return whichSlot;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ClickType getClick() {
        return click;
    }
}
