// Stand-in for net.minecraft.server.v1_8_R3.ContainerAnvil (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;

/** An anvil window: 3 slots titled "Repair" over the player's inventory. */
public class ContainerAnvil extends Container {
    private final InventoryView view;

    public ContainerAnvil(EntityPlayer player) {
        CraftInventory anvil = new CraftInventory(null, InventoryType.ANVIL, 3, "Repair");
        view = new InventoryView(anvil, player.getBukkitEntity().getInventory(), player.getBukkitEntity());
    }

    @Override
    public InventoryView getBukkitView() {
        return view;
    }
}
