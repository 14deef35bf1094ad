// Stand-in for net.minecraft.server.v1_8_R3.PacketPlayOutOpenWindow (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutOpenWindow implements Packet {
    final int a;
    final String b;
    final IChatBaseComponent c;
    final int d;

    public PacketPlayOutOpenWindow(int windowId, String type, IChatBaseComponent title, int slots) {
        this.a = windowId;
        this.b = type;
        this.c = title;
        this.d = slots;
    }
}
