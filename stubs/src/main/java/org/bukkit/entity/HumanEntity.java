// Stand-in for org.bukkit.entity.HumanEntity (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player-like entity: its inventory, ender chest, cursor item and game mode. */
public abstract class HumanEntity extends LivingEntity implements org.bukkit.inventory.InventoryHolder {
    private final String name;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private final Inventory enderChest = new CraftInventory(null, InventoryType.ENDER_CHEST, 27, "container.enderchest");
    private ItemStack cursor;
    protected GameMode gameMode = GameMode.SURVIVAL;

    public HumanEntity(String name, Location location) {
        super(location, EntityType.PLAYER);
        this.name = name;
    }

    public String getName() { return name; }
    public PlayerInventory getInventory() { return inventory; }
    public Inventory getEnderChest() { return enderChest; }

    public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }

    public ItemStack getItemOnCursor() {
        return cursor == null ? new ItemStack(org.bukkit.Material.AIR, 0) : cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        this.cursor = item == null || item.getType() == org.bukkit.Material.AIR ? null : item;
    }

    public GameMode getGameMode() { return gameMode; }

    public abstract void setGameMode(GameMode mode);

    public abstract InventoryView getOpenInventory();

    public abstract InventoryView openInventory(Inventory inventory);

    public abstract void closeInventory();
}
