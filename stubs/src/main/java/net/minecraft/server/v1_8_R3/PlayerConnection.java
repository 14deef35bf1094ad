// Stand-in for net.minecraft.server.v1_8_R3.PlayerConnection (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

import host.Out;

/** What would go to the client is printed. */
public class PlayerConnection {
    public final EntityPlayer player;

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        String name = player.getBukkitEntity().getName();
        if (packet instanceof PacketPlayOutPlayerListHeaderFooter) {
            PacketPlayOutPlayerListHeaderFooter p = (PacketPlayOutPlayerListHeaderFooter) packet;
            Out.line("[" + name + " tab] " + p.header() + " | " + p.footer());
        } else if (packet instanceof PacketPlayOutOpenWindow) {
            PacketPlayOutOpenWindow p = (PacketPlayOutOpenWindow) packet;
            org.bukkit.inventory.Inventory top = player.activeContainer.getBukkitView().getTopInventory();
            // A window without a slot count in the packet (an anvil) shows the size of its inventory.
            Out.line("[" + name + " opens \"" + (p.c == null ? "" : p.c.c()) + "\" " + (p.d == 0 ? top.getSize() : p.d) + "]");
            host.Describe.slots(top);
        } else if (packet instanceof PacketPlayOutCloseWindow) {
            Out.line("[" + name + " closes inventory]");
        }
    }
}
