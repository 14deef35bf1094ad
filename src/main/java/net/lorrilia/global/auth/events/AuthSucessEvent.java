/*
 * A cancellable Bukkit event carrying the Bukkit player and its GlobalPlayer, with a cancel flag
 * that listeners set while it is being handled.
 */
package net.lorrilia.global.auth.events;

import net.lorrilia.global.player.GlobalPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player's password matches, before the login is recorded (cancelling it refuses the
 * login), and when a player registers.
 */
public class AuthSucessEvent extends Event implements Cancellable {

    /**
     * Bukkit finds listeners through the static getHandlerList, so one list is shared by every
     * instance and getHandlers returns the same one.
     */
    private static final HandlerList handlers = new HandlerList();

    private Player player;
    private GlobalPlayer globalPlayer;
    /**
     * False until a listener cancels the event.
     */
    private boolean cancelled;

    public AuthSucessEvent(Player player, GlobalPlayer globalPlayer) {
        this.player = player;
        this.globalPlayer = globalPlayer;
    }

    public Player getPlayer() {
        return player;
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
