package anvilgui.version;

import java.util.function.BiFunction;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Asks the player for a text through an anvil: slot 0 holds a paper named with the starting text,
 * and a click on the result (slot 2) hands its name to the function. A null answer closes the
 * anvil; any other answer is put back as the paper's name.
 */
public class AnvilGUI implements Listener {
    private static final VersionWrapper WRAPPER = new Wrapper1_8_R3();

    private final Player player;
    private final BiFunction<Player, String, String> onComplete;
    private final ItemStack paper;
    private final Inventory inventory;
    private final int containerId;
    private boolean open;

    public AnvilGUI(Plugin plugin, Player player, String text, BiFunction<Player, String, String> onComplete) {
        this.player = player;
        this.onComplete = onComplete;

        this.paper = new ItemStack(Material.PAPER);
        ItemMeta meta = paper.getItemMeta();
        meta.setDisplayName(text);
        paper.setItemMeta(meta);

        // Whatever the player has open is closed first, so its own close handling runs.
        WRAPPER.handleInventoryCloseEvent(player);
        WRAPPER.setActiveContainerDefault(player);

        Object container = WRAPPER.newContainerAnvil(player);
        this.inventory = WRAPPER.toBukkitInventory(container);
        inventory.setItem(0, paper);

        this.containerId = WRAPPER.getNextContainerId(player);
        WRAPPER.setActiveContainerId(container, containerId);
        // The container must be the active one before the window is opened.
        WRAPPER.setActiveContainer(player, container);
        WRAPPER.sendPacketOpenWindow(player, containerId);
        WRAPPER.addActiveContainerSlotListener(container, player);

        this.open = true;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    private void closeInventory() {
        if (!open) return;
        open = false;
        HandlerList.unregisterAll(this);

        WRAPPER.handleInventoryCloseEvent(player);
        WRAPPER.setActiveContainerDefault(player);
        WRAPPER.sendPacketCloseWindow(player, containerId);
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (!inventory.equals(e.getInventory())) return;

        // Nothing can be taken out of the anvil.
        e.setCancelled(true);
        if (e.getRawSlot() != 2) return;

        ItemStack result = inventory.getItem(2);
        if (result == null || !result.hasItemMeta()) return;

        String answer = onComplete.apply(player, result.getItemMeta().getDisplayName());
        if (answer == null) {
            closeInventory();
            return;
        }

        ItemMeta meta = paper.getItemMeta();
        meta.setDisplayName(answer);
        paper.setItemMeta(meta);
        inventory.setItem(0, paper);
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        if (!open || !inventory.equals(e.getInventory())) return;
        open = false;
        HandlerList.unregisterAll(this);
    }
}
