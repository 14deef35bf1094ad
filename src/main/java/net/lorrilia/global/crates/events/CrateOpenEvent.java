/*
 * Carries one crate-open attempt through Bukkit's event system, holding the player, their
 * GlobalPlayer record and the crate. CrateListener.onCrateOpen reads these through the getters and
 * may cancel the event. The handler list is static because Bukkit looks it up per event class
 * through getHandlerList, and getHandlers returns that same list.
 */
package net.lorrilia.global.crates.events;

import net.lorrilia.global.crates.objects.Crate;
import net.lorrilia.global.player.GlobalPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CrateOpenEvent extends Event implements Cancellable {

    private static HandlerList handlers = new HandlerList();
    /**
     * Starts false, so the open goes ahead unless a listener cancels it.
     */
    private boolean cancelled = false;

    private Player player;
    private GlobalPlayer gp;
    private Crate crate;

    public CrateOpenEvent(Player p, GlobalPlayer gp, Crate crate) {
        this.player = p;
        this.gp = gp;
        this.crate = crate;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public GlobalPlayer getGlobalPlayer() {
        return this.gp;
    }

    public Crate getCrate() {
        return this.crate;
    }


    public Player getPlayer() {
        return player;
    }
}
