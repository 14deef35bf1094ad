// Stand-in for net.minecraft.server.v1_8_R3.TileEntityChest (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

public class TileEntityChest extends TileEntity {
    public TileEntityChest(BlockPosition position) {
        super(position, new Block("minecraft:chest"));
    }
}
