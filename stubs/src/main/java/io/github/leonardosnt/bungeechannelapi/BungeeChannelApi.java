// Stand-in for BungeeChannelApi, written from this project's callers (only its constructor is called).
package io.github.leonardosnt.bungeechannelapi;

import org.bukkit.plugin.Plugin;

public class BungeeChannelApi {

    private final Plugin plugin;

    public BungeeChannelApi(Plugin plugin) {
        this.plugin = plugin;
    }
}
