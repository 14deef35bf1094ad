// Stand-in for org.bukkit.event.EventPriority (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.event;

/** Handlers run from LOWEST to MONITOR. */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
