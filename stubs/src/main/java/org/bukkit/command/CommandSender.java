// Stand-in for org.bukkit.command.CommandSender (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.command;

import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
    void sendMessage(String message);

    String getName();
}
