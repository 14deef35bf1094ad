// Stand-in for net.minecraft.server.v1_8_R3.ChatMessage (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

public class ChatMessage implements IChatBaseComponent {
    private final String text;
    private final Object[] args;

    public ChatMessage(String text, Object... args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public String c() {
        return text;
    }
}
