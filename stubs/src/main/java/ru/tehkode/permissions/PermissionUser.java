// Stand-in for PermissionsEx, written from this project's callers.
package ru.tehkode.permissions;

import java.util.LinkedHashSet;
import java.util.Set;

import host.Out;

public class PermissionUser {

    private final String name;
    private final Set<String> permissions = new LinkedHashSet<>();
    private final Set<String> groups = new LinkedHashSet<>();

    public PermissionUser(String name) {
        this.name = name;
    }

    public synchronized void addPermission(String permission) {
        // Held only in memory and printed, unlike PermissionsEx, which saves to its backend.
        permissions.add(permission);
        Out.line("[pex " + name + "] +permission " + permission);
    }

    public synchronized void addGroup(String group) {
        groups.add(group);
        Out.line("[pex " + name + "] +group " + group);
    }

    public synchronized void removeGroup(String group) {
        groups.remove(group);
        Out.line("[pex " + name + "] -group " + group);
    }
}
