// Stand-in for net.minecraft.server.v1_8_R3.TileEntityEnderChest (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

public class TileEntityEnderChest extends TileEntity {
    public TileEntityEnderChest(BlockPosition position) {
        super(position, new Block("minecraft:ender_chest"));
    }
}
