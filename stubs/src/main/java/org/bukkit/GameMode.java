// Stand-in for org.bukkit.GameMode (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit;

public enum GameMode {
    CREATIVE(1), SURVIVAL(0), ADVENTURE(2), SPECTATOR(3);

    private final int value;

    GameMode(int value) {
        this.value = value;
    }
}
