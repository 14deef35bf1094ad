// Stand-in for the HolographicDisplays API, written from this project's callers.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class HologramsAPI {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static Hologram createHologram(Plugin plugin, Location location) {
        return new Hologram(NEXT_ID.getAndIncrement());
    }
}
