// Stand-in for org.bukkit.craftbukkit.v1_8_R3.CraftOfflinePlayer (CraftBukkit 1.8.8), written from this project's callers.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/** A player who is not online: a name and the offline-mode UUID of that name. */
public class CraftOfflinePlayer implements OfflinePlayer {
    private final String name;
    private final UUID uuid;
    private final boolean playedBefore;

    public CraftOfflinePlayer(String name, UUID uuid, boolean playedBefore) {
        this.name = name;
        this.uuid = uuid;
        this.playedBefore = playedBefore;
    }

    @Override public boolean isOnline() { return getPlayer() != null; }
    @Override public String getName() { return name; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public Player getPlayer() { return Bukkit.getPlayer(uuid); }
    @Override public boolean hasPlayedBefore() { return playedBefore; }

    @Override
    public boolean equals(Object o) {
        return o instanceof OfflinePlayer && uuid.equals(((OfflinePlayer) o).getUniqueId());
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
