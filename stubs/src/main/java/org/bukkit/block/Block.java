// Stand-in for org.bukkit.block.Block (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A view of one position in the world; the type and data live in the world's block map. */
public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        World.BlockData d = world.blockData(x, y, z, false);
        return d == null ? Material.AIR : d.type;
    }

    public byte getData() {
        World.BlockData d = world.blockData(x, y, z, false);
        return d == null ? 0 : d.data;
    }

    public void setData(byte data) {
        world.blockData(x, y, z, true).data = data;
    }

    public void setType(Material type) {
        World.BlockData d = world.blockData(x, y, z, true);
        if (d.type != type) {
            d.type = type;
            d.data = 0;
            d.lines = new String[] {"", "", "", ""};
            d.inventory = null;
        }
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    /**
     * Only signs and chests get a special state here; Bukkit also gives furnaces, dispensers and
     * other tile-entity blocks their own state classes.
     */
    public BlockState getState() {
        Material type = getType();
        if (type == Material.SIGN_POST || type == Material.WALL_SIGN) return new Sign(this);
        if (type == Material.CHEST || type == Material.TRAPPED_CHEST) return new Chest(this);
        return new BlockState(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return "Block{" + world.getName() + "," + x + "," + y + "," + z + "," + getType() + "}";
    }
}
