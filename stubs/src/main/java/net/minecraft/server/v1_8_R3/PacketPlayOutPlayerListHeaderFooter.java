// Stand-in for net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
    private IChatBaseComponent a;
    private IChatBaseComponent b;

    public PacketPlayOutPlayerListHeaderFooter() {
    }

    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
        this.a = header;
    }

    /**
     * These readers exist only for printing; Minecraft's packet has no such methods.
     */
    String header() {
        return a == null ? "" : a.c();
    }

    String footer() {
        return b == null ? "" : b.c();
    }
}
