// Stand-in for org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer (CraftBukkit 1.8.8), written from this project's callers.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.ContainerGeneric;
import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.event.CraftEventFactory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

import host.Describe;
import host.Out;

/** The runtime class of every Player; its open window is handle.activeContainer. */
public class CraftPlayer extends Player {
    private final EntityPlayer handle;

    public CraftPlayer(String name, UUID uuid, InetSocketAddress address, Location location) {
        super(name, uuid, address, location);
        this.handle = new EntityPlayer(this);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public InventoryView getOpenInventory() {
        return handle.activeContainer.getBukkitView();
    }

    public boolean hasWindowOpen() {
        return handle.activeContainer != handle.defaultContainer;
    }

    /**
     * Closes a window already open (close event, no line), fires InventoryOpenEvent, then opens the
     * inventory and prints `[NAME opens "title" SIZE]` and its non-empty slots.
     */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        if (hasWindowOpen()) {
            net.minecraft.server.v1_8_R3.Container old = handle.activeContainer;
            CraftEventFactory.handleInventoryCloseEvent(handle);
            if (handle.activeContainer == old) handle.activeContainer = handle.defaultContainer;
        }
        InventoryView view = new InventoryView(inventory, getInventory(), this);
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return null;
        ContainerGeneric container = new ContainerGeneric(view);
        container.windowId = handle.nextContainerCounter();
        handle.activeContainer = container;
        inventory.getViewers().add(this);
        Out.line("[" + getName() + " opens \"" + inventory.getTitle() + "\" " + inventory.getSize() + "]");
        Describe.slots(inventory);
        return view;
    }

    /** Fires InventoryCloseEvent, prints `[NAME closes inventory]` and goes back to the player's own view. */
    @Override
    public void closeInventory() {
        if (!hasWindowOpen()) return;
        net.minecraft.server.v1_8_R3.Container old = handle.activeContainer;
        Out.line("[" + getName() + " closes inventory]");
        CraftEventFactory.handleInventoryCloseEvent(handle);
        if (handle.activeContainer == old) handle.activeContainer = handle.defaultContainer;
    }


    /** Host side: closes an open window without the line (quitting). */
    public void closeQuietly() {
        if (!hasWindowOpen()) return;
        CraftEventFactory.handleInventoryCloseEvent(handle);
        handle.activeContainer = handle.defaultContainer;
    }
}
