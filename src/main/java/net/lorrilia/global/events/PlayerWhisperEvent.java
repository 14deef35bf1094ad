/*
 * A cancellable Bukkit event holding the sender, the recipient and the text of a whisper, with a
 * flag that listeners set to cancel it.
 */
package net.lorrilia.global.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired before a whisper (or /r reply) is sent. Cancelling it means nobody sees it.
 */
public class PlayerWhisperEvent extends Event implements Cancellable {

    /**
     * Bukkit finds listeners through the static getHandlerList, so the list is shared by every
     * instance of the event.
     */
    private static final HandlerList handlers = new HandlerList();

    private Player from;
    private Player to;
    private String message;
    /**
     * False until a listener cancels.
     */
    private boolean cancelled;

    public PlayerWhisperEvent(Player from, Player to, String message) {
        this.from = from;
        this.to = to;
        this.message = message;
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
