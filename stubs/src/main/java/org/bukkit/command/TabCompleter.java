// Stand-in for org.bukkit.command.TabCompleter (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.command;

public interface TabCompleter {
}
