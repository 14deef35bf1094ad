// Stand-in for org.bukkit.plugin.messaging.PluginMessageRecipient (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public interface PluginMessageRecipient {
    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
