// Stand-in for net.minecraft.server.v1_8_R3.ContainerGeneric (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

import org.bukkit.inventory.InventoryView;

/** A window over an existing view (an opened Bukkit inventory, or the player's own crafting view). */
public class ContainerGeneric extends Container {
    private final InventoryView view;

    public ContainerGeneric(InventoryView view) {
        this.view = view;
    }

    @Override
    public InventoryView getBukkitView() {
        return view;
    }
}
