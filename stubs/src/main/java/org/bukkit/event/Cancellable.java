// Stand-in for org.bukkit.event.Cancellable (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
