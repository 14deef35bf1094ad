// Stand-in for org.bukkit.event.inventory.InventoryInteractEvent (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
    private Event.Result status = Event.Result.DEFAULT;

    public InventoryInteractEvent(InventoryView transaction) {
        super(transaction);
    }

    public HumanEntity getWhoClicked() {
        return getView().getPlayer();
    }

    @Override
    public boolean isCancelled() {
        return status == Event.Result.DENY;
    }

    @Override
    public void setCancelled(boolean toCancel) {
        status = toCancel ? Event.Result.DENY : Event.Result.ALLOW;
    }
}
