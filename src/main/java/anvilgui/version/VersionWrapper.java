/*
 * Declares the operations needed to open a custom anvil container for a player: allocating
 * container ids, sending open and close window packets, creating the anvil container and switching
 * the player's active container. Containers are passed as plain Object, and toBukkitInventory
 * turns one into a Bukkit Inventory.
 */
package anvilgui.version;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public interface VersionWrapper {
    int getNextContainerId(Player player);

    void handleInventoryCloseEvent(Player player);

    void sendPacketOpenWindow(Player player, int containerId);

    void sendPacketCloseWindow(Player player, int containerId);

    void setActiveContainerDefault(Player player);

    void setActiveContainer(Player player, Object container);

    void setActiveContainerId(Object container, int containerId);

    void addActiveContainerSlotListener(Object container, Player player);

    Inventory toBukkitInventory(Object container);

    Object newContainerAnvil(Player player);

}
