// Stand-in for org.bukkit.plugin.messaging.Messenger (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/** Registered plug-in channels; incoming messages go to every listener of the channel. */
public class Messenger {
    private static class Incoming {
        final Plugin plugin;
        final String channel;
        final PluginMessageListener listener;

        Incoming(Plugin plugin, String channel, PluginMessageListener listener) {
            this.plugin = plugin;
            this.channel = channel;
            this.listener = listener;
        }
    }

    private final List<Incoming> incoming = new ArrayList<>();
    private final List<Object[]> outgoing = new ArrayList<>();

    public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        // Neither register method checks the channel here; Bukkit rejects null, overlong and
        // reserved channel names.
        outgoing.add(new Object[] {plugin, channel});
    }

    public synchronized void unregisterOutgoingPluginChannel(Plugin plugin) {
        outgoing.removeIf(o -> o[0] == plugin);
    }

    public synchronized void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        // Duplicates are kept here and each one is called; Bukkit throws on a duplicate and
        // returns a registration object.
        incoming.add(new Incoming(plugin, channel, listener));
    }

    public synchronized void unregisterIncomingPluginChannel(Plugin plugin) {
        incoming.removeIf(i -> i.plugin == plugin);
    }

    public synchronized void unregisterAll(Plugin plugin) {
        unregisterIncomingPluginChannel(plugin);
        unregisterOutgoingPluginChannel(plugin);
    }

    /** Host side: a message arrived from the player's connection. */
    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        List<Incoming> copy;
        synchronized (this) {
            copy = new ArrayList<>(incoming);
        }
        for (Incoming i : copy) {
            if (!i.channel.equals(channel)) continue;
            try {
                i.listener.onPluginMessageReceived(channel, source, message);
            } catch (Throwable t) {
                host.Out.line("[SEVERE] Could not pass incoming plugin message to " + i.plugin.getName());
                t.printStackTrace(System.out);
            }
        }
    }
}
