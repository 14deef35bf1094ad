// Stand-in for net.minecraft.server.v1_8_R3.EntityPlayer (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;

public class EntityPlayer implements ICrafting {
    public PlayerConnection playerConnection;
    public Container activeContainer;
    public Container defaultContainer;
    private final CraftPlayer bukkitEntity;
    private int containerCounter;

    /**
     * Minecraft's constructor takes the server, world, profile and interact manager and makes the
     * CraftPlayer itself, but here the CraftPlayer is passed in.
     */
    public EntityPlayer(CraftPlayer bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
        this.playerConnection = new PlayerConnection(this);
        CraftInventory crafting = new CraftInventory(bukkitEntity, InventoryType.CRAFTING, 5, "Crafting");
        this.defaultContainer = new ContainerGeneric(new InventoryView(crafting, bukkitEntity.getInventory(), bukkitEntity));
        this.activeContainer = defaultContainer;
    }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    public CraftPlayer getBukkitEntity() {
        return bukkitEntity;
    }
}
