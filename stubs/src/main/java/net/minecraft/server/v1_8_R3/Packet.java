// Stand-in for net.minecraft.server.v1_8_R3.Packet (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
