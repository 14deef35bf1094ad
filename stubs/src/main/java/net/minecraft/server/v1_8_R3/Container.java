// Stand-in for net.minecraft.server.v1_8_R3.Container (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.InventoryView;

public abstract class Container {
    public int windowId;
    protected final List<ICrafting> listeners = new ArrayList<>();

    public abstract InventoryView getBukkitView();

    /**
     * Duplicates are ignored here, where Minecraft throws and also sends the slot contents.
     */
    public void addSlotListener(ICrafting listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }
}
