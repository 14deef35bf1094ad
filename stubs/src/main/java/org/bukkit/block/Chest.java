// Stand-in for org.bukkit.block.Chest (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest extends BlockState implements InventoryHolder {

    public Chest(Block block) {
        super(block);
    }

    @Override
    public Inventory getInventory() {
        World.BlockData d = block.getWorld().blockData(block.getX(), block.getY(), block.getZ(), true);
        // Always 27 slots here; Bukkit gives a double chest a 54-slot inventory.
        if (d.inventory == null) d.inventory = Bukkit.createInventory(this, 27, "Chest");
        return d.inventory;
    }
}
