// Stand-in for net.minecraft.server.v1_8_R3.Block (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

public class Block {
    private final String name;

    public Block(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
