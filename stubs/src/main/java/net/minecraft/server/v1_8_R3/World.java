// Stand-in for net.minecraft.server.v1_8_R3.World (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Material;

import host.Out;

/** The server-side world behind a CraftWorld: chest tile entities and block actions. */
public class World {
    private final org.bukkit.World bukkitWorld;

    public World(org.bukkit.World bukkitWorld) {
        this.bukkitWorld = bukkitWorld;
    }

    public TileEntity getTileEntity(BlockPosition pos) {
        Material type = bukkitWorld.getBlockAt(pos.getX(), pos.getY(), pos.getZ()).getType();
        if (type == Material.CHEST || type == Material.TRAPPED_CHEST) return new TileEntityChest(pos);
        if (type == Material.ENDER_CHEST) return new TileEntityEnderChest(pos);
        return null;
    }

    /** Prints `[block X Y Z] action A B` (for chests: 1, then 1 open / 0 closed). */
    public void playBlockAction(BlockPosition pos, Block block, int a, int b) {
        Out.line("[block " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + "] action " + a + " " + b);
    }
}
