// Stand-in for org.bukkit.inventory.PlayerInventory (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
    ItemStack[] getArmorContents();

    void setArmorContents(ItemStack[] items);

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    @Override
    HumanEntity getHolder();
}
