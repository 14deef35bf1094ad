// Stand-in for org.bukkit.craftbukkit.v1_8_R3.command.ColouredConsoleSender (CraftBukkit 1.8.8), written from this project's callers.
package org.bukkit.craftbukkit.v1_8_R3.command;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;

/** The console: messages print as `[console] message`; it has every permission. */
public class CraftConsoleCommandSender implements ConsoleCommandSender {
    private final Server server;

    public CraftConsoleCommandSender(Server server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        if (message == null) return;
        for (String line : message.split("\n", -1)) host.Out.line("[console] " + line);
    }

    @Override public String getName() { return "CONSOLE"; }
    @Override public boolean hasPermission(String name) { return true; }
}
