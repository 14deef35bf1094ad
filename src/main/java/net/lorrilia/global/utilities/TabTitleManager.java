package net.lorrilia.global.utilities;

import java.lang.reflect.Field;

import com.google.gson.JsonObject;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TabTitleManager {

    /**
     * Sends the player list (tab) header and footer, both colourised. The 1.8 packet only takes the
     * header in its constructor; the footer goes in its private field "b".
     */
    public static void sendPlayerListTab(Player player, String header, String footer) {
        IChatBaseComponent top = IChatBaseComponent.ChatSerializer.a(toJson(header));
        IChatBaseComponent bottom = IChatBaseComponent.ChatSerializer.a(toJson(footer));

        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(top);

        try {
            Field field = packet.getClass().getDeclaredField("b");
            field.setAccessible(true);
            field.set(packet, bottom);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }

    private static String toJson(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("text", ChatUtils.colorize(text));
        return json.toString();
    }

}
