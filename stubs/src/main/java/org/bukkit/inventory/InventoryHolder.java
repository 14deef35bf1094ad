// Stand-in for org.bukkit.inventory.InventoryHolder (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
