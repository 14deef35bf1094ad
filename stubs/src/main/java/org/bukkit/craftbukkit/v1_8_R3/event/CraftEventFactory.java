// Stand-in for org.bukkit.craftbukkit.v1_8_R3.event.CraftEventFactory (CraftBukkit 1.8.8), written from this project's callers.
package org.bukkit.craftbukkit.v1_8_R3.event;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class CraftEventFactory {

    /** Fires InventoryCloseEvent for the player's current open view. */
    public static void handleInventoryCloseEvent(EntityPlayer human) {
        InventoryCloseEvent event = new InventoryCloseEvent(human.activeContainer.getBukkitView());
        human.activeContainer.getBukkitView().getTopInventory().getViewers().remove(human.getBukkitEntity());
        Bukkit.getPluginManager().callEvent(event);
    }
}
