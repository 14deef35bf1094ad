// Stand-in for net.minecraft.server.v1_8_R3.ChatComponentText (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String c() {
        return text;
    }
}
