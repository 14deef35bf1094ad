package net.lorrilia.global.menu.menubuilder;

import java.util.function.Function;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * One listener per shown menu, bound to a single viewer by UUID string. It registers itself when
 * built and unregisters when that viewer closes an inventory.
 */
public class InventoryListener implements Listener
{
    private String viewerId;
    private InventoryMenuBuilder menuBuilder;

    public InventoryListener(Player viewer, InventoryMenuBuilder menuBuilder)
    {
        this.viewerId = viewer.getUniqueId().toString();
        this.menuBuilder = menuBuilder;
        MenuBuilder.registerEvent(this); // Register the listener in Bukkit
    }

    public String getViewerId()
    {
        return viewerId;
    }

    public InventoryMenuBuilder getMenuBuilder()
    {
        return menuBuilder;
    }

    @EventHandler
    public void onInteract(InventoryClickEvent e)
    {
        Player p = (Player) e.getWhoClicked();
        if(!p.getUniqueId().toString().equals(viewerId)) return; // Only cancel events for who is viewing this inventory...

        // Clicks outside the window have no clicked inventory.
        if(e.getClickedInventory() == null) return;

        // Only clicks in the top inventory, which is the menu, are handled; the player's own
        // inventory stays usable.
        if(p.getOpenInventory().getTopInventory() != (e.getClickedInventory())) return;

        // Cancelled before any task lookup, so items can't be taken out even from slots without a
        // task.
        e.setCancelled(true);

        // Now it's only to handle clicks in the menu...
        if(e.getCurrentItem() == null) return;

        if(menuBuilder == null) return;

        // The task itself skips click types not given to withItem.
        if(!menuBuilder.getTasks().containsKey(e.getSlot())) return;

        Function<ClickData, Boolean> task = menuBuilder.getTasks().get(e.getSlot());

        if(task == null) return;

        // The task's Boolean result is ignored.
        task.apply(new ClickData(p, e.getCurrentItem(), e.getClick()));
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e)
    {
        if(!e.getPlayer().getUniqueId().toString().equals(viewerId)) return;

        // We don't need this listener anymore. The player already closed the inventory...
        MenuBuilder.unregisterEvent(this);
    }
}
