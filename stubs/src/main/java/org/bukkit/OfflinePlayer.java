// Stand-in for org.bukkit.OfflinePlayer (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    boolean isOnline();

    String getName();

    UUID getUniqueId();

    Player getPlayer();

    boolean hasPlayedBefore();
}
