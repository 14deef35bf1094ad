// Stand-in for org.bukkit.plugin.ServicePriority (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
