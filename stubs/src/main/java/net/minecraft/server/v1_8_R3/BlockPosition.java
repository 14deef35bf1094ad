// Stand-in for net.minecraft.server.v1_8_R3.BlockPosition (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

/**
 * Unlike Minecraft's BlockPosition, this class has no equals or hashCode by coordinates.
 */
public class BlockPosition {
    private final int x;
    private final int y;
    private final int z;

    public BlockPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPosition(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
}
