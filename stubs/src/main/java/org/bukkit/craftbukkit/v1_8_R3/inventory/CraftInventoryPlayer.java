// Stand-in for org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer (CraftBukkit 1.8.8), written from this project's callers.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 36 slots (0 to 8 the hotbar) plus four armour slots kept apart (boots, leggings, chestplate, helmet). */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private final HumanEntity owner;
    private final ItemStack[] armor = new ItemStack[4];
    /**
     * Nothing in this class ever changes heldSlot, so the hand is always slot 0, unlike
     * CraftBukkit, where it follows the player's selected hotbar slot.
     */
    private int heldSlot;

    public CraftInventoryPlayer(HumanEntity owner) {
        super(null, InventoryType.PLAYER, 36, "container.inventory");
        this.owner = owner;
    }

    @Override public HumanEntity getHolder() { return owner; }

    @Override
    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    @Override
    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < 4; i++) armor[i] = items != null && i < items.length ? items[i] : null;
    }

    @Override
    public ItemStack getItemInHand() {
        ItemStack i = getItem(heldSlot);
        return i == null ? new ItemStack(Material.AIR, 0) : i;
    }

    @Override
    public void setItemInHand(ItemStack item) {
        setItem(heldSlot, item);
    }

    @Override
    public void clear() {
        super.clear();
        setArmorContents(null);
    }
}
