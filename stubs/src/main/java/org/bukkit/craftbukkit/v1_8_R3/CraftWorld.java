// Stand-in for org.bukkit.craftbukkit.v1_8_R3.CraftWorld (CraftBukkit 1.8.8), written from this project's callers.
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.World;

public class CraftWorld extends org.bukkit.World {
    private final World handle;

    public CraftWorld(String name) {
        super(name);
        this.handle = new World(this);
    }

    public World getHandle() {
        return handle;
    }
}
