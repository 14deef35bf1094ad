// Stand-in for org.bukkit.Chunk (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class Chunk {
    private final World world;
    private final int x;
    private final int z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getZ() { return z; }

    public Block getBlock(int bx, int by, int bz) {
        return world.getBlockAt(x * 16 + bx, by, z * 16 + bz);
    }

    public Entity[] getEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity e : world.getEntities()) {
            if (e.getLocation().getBlockX() >> 4 == x && e.getLocation().getBlockZ() >> 4 == z) list.add(e);
        }
        return list.toArray(new Entity[0]);
    }

    public boolean isLoaded() { return true; }
    public boolean load() { return true; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Chunk && ((Chunk) o).world == world && ((Chunk) o).x == x && ((Chunk) o).z == z;
    }

    @Override
    public int hashCode() {
        return x * 31 + z;
    }
}
