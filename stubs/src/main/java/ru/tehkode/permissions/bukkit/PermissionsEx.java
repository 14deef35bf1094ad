// Stand-in for PermissionsEx, written from this project's callers.
package ru.tehkode.permissions.bukkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

/** Users are kept in memory for the host's life, one per name (case ignored). */
public class PermissionsEx {

    private static final Map<String, PermissionUser> USERS = new ConcurrentHashMap<>();

    public static PermissionUser getUser(Player player) {
        return getUser(player.getName());
    }

    public static PermissionUser getUser(String name) {
        return USERS.computeIfAbsent(name.toLowerCase(), key -> new PermissionUser(name));
    }
}
