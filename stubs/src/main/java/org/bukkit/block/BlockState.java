// Stand-in for org.bukkit.block.BlockState (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.block;

import org.bukkit.Material;

/** A snapshot of a block's type and data; update() writes it back. */
public class BlockState {
    protected final Block block;
    protected Material type;
    protected byte data;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
        this.data = block.getData();
    }

    public int getX() { return block.getX(); }
    public int getY() { return block.getY(); }
    public int getZ() { return block.getZ(); }
    public Material getType() { return type; }
    public byte getRawData() { return data; }

    public boolean update() {
        return update(false);
    }

    public boolean update(boolean force) {
        if (block.getType() != type && !force) return false;
        block.setType(type);
        block.setData(data);
        return true;
    }
}
