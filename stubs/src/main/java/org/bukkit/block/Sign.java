// Stand-in for org.bukkit.block.Sign (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.block;

import host.Out;

public class Sign extends BlockState {
    private final String[] lines;

    public Sign(Block block) {
        super(block);
        lines = block.getWorld().blockData(block.getX(), block.getY(), block.getZ(), true).lines.clone();
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    @Override
    public boolean update(boolean force) {
        if (!super.update(force)) return false;
        block.getWorld().blockData(block.getX(), block.getY(), block.getZ(), true).lines = lines.clone();
        // Printing the lines is this stub's own output; in CraftBukkit, update writes the sign
        // text and prints nothing.
        Out.line("[block " + getX() + " " + getY() + " " + getZ() + "] sign " + String.join(" | ", lines));
        return true;
    }
}
