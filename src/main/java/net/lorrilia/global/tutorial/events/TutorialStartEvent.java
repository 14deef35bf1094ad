package net.lorrilia.global.tutorial.events;

import net.lorrilia.global.tutorial.objects.TutorialDisplayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a tutorial displayer starts showing its tutorial to a player. When cancelled, show()
 * calls stop() and returns without playing the tutorial.
 */
public class TutorialStartEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;
    private Player player;
    private TutorialDisplayer displayer;
    private Location location;

    /**
     * @param location where the player stood when the displayer was made; stop() sends them back
     *                 there
     */
    public TutorialStartEvent(boolean cancelled, Player player, TutorialDisplayer displayer, Location location) {
        this.cancelled = cancelled;
        this.player = player;
        this.displayer = displayer;
        this.location = location;
    }

    public Player getPlayer() {
        return player;
    }

    public TutorialDisplayer getDisplayer() {
        return displayer;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

}
