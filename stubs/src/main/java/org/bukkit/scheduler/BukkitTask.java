// Stand-in for org.bukkit.scheduler.BukkitTask (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();

    void cancel();
}
