// Stand-in for net.minecraft.server.v1_8_R3.TileEntity (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

public class TileEntity {
    protected final BlockPosition position;
    private final Block block;

    public TileEntity(BlockPosition position, Block block) {
        this.position = position;
        this.block = block;
    }

    /** The block type of this tile entity. */
    public Block w() {
        return block;
    }
}
