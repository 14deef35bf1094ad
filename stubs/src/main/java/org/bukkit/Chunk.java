// Stand-in for org.bukkit.Chunk (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit;

/**
 * Bukkit's Chunk is an interface, but this stub is a concrete class built straight from a world
 * and two chunk coordinates.
 */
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

    @Override
    public boolean equals(Object o) {
        return o instanceof Chunk && ((Chunk) o).world == world && ((Chunk) o).x == x && ((Chunk) o).z == z;
    }

    @Override
    public int hashCode() {
        return x * 31 + z;
    }
}
