// Stand-in for net.minecraft.server.v1_8_R3.PacketPlayOutCloseWindow (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutCloseWindow implements Packet {
    final int a;

    public PacketPlayOutCloseWindow(int windowId) {
        this.a = windowId;
    }
}
