// Stand-in for org.bukkit.scheduler.BukkitTask (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitTask {
    int getTaskId();

    Plugin getOwner();

    boolean isSync();

    void cancel();
}
