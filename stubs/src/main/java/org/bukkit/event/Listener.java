// Stand-in for org.bukkit.event.Listener (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.event;

public interface Listener {
}
