// Stand-in for org.bukkit.permissions.Permissible (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.permissions;

public interface Permissible {
    boolean hasPermission(String name);
}
