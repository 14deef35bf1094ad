/*
 * Maps each VersionWrapper call onto the v1_8_R3 server internals, so AnvilGUI can open an anvil
 * container that has no block behind it. Every player-based method first turns the Bukkit player
 * into its EntityPlayer handle through toNMS. Containers pass through the interface as plain
 * Object and are cast back to Container here. AnvilGUI calls these methods in a fixed order: close
 * what is open, reset to the default container, build the anvil, give it the next window id, make
 * it active, send the open-window packet, then add the player as slot listener.
 */
package anvilgui.version;

import net.minecraft.server.v1_8_R3.ChatMessage;
import net.minecraft.server.v1_8_R3.Container;
import net.minecraft.server.v1_8_R3.ContainerAnvil;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutCloseWindow;
import net.minecraft.server.v1_8_R3.PacketPlayOutOpenWindow;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.event.CraftEventFactory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * VersionWrapper for the v1_8_R3 server internals.
 */
public class Wrapper1_8_R3 implements VersionWrapper {

    /**
     * The cast holds only for players made by this CraftBukkit build; any other Player
     * implementation throws ClassCastException.
     */
    private EntityPlayer toNMS(Player player) {
        return ((CraftPlayer) player).getHandle();
    }

    @Override
    public int getNextContainerId(Player player) {
        // Each call advances the player's window counter, so the id is taken once and kept for
        // both the open and the close packet.
        return toNMS(player).nextContainerCounter();
    }

    @Override
    public void handleInventoryCloseEvent(Player player) {
        CraftEventFactory.handleInventoryCloseEvent(toNMS(player));
    }

    @Override
    public void sendPacketOpenWindow(Player player, int containerId) {
        // An anvil window has no slot count in the packet.
        toNMS(player).playerConnection.sendPacket(new PacketPlayOutOpenWindow(containerId, "minecraft:anvil", new ChatMessage("Repair"), 0));
    }

    @Override
    public void sendPacketCloseWindow(Player player, int containerId) {
        toNMS(player).playerConnection.sendPacket(new PacketPlayOutCloseWindow(containerId));
    }

    @Override
    public void setActiveContainerDefault(Player player) {
        EntityPlayer handle = toNMS(player);
        // Restores the player's own inventory container, so no custom container stays active after
        // closing.
        handle.activeContainer = handle.defaultContainer;
    }

    @Override
    public void setActiveContainer(Player player, Object container) {
        toNMS(player).activeContainer = (Container) container;
    }

    @Override
    public void setActiveContainerId(Object container, int containerId) {
        ((Container) container).windowId = containerId;
    }

    @Override
    public void addActiveContainerSlotListener(Object container, Player player) {
        ((Container) container).addSlotListener(toNMS(player));
    }

    @Override
    public Inventory toBukkitInventory(Object container) {
        return ((Container) container).getBukkitView().getTopInventory();
    }

    @Override
    public Object newContainerAnvil(Player player) {
        return new ContainerAnvil(toNMS(player));
    }
}
