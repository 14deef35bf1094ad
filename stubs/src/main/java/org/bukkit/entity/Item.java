// Stand-in for org.bukkit.entity.Item (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private ItemStack itemStack;
    private int pickupDelay;

    public Item(Location location, ItemStack itemStack) {
        super(location, EntityType.DROPPED_ITEM);
        this.itemStack = itemStack;
    }

    public void setPickupDelay(int delay) { this.pickupDelay = delay; }
}
