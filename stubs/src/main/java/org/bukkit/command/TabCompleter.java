// Stand-in for org.bukkit.command.TabCompleter (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
