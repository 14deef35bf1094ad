package net.lorrilia.global.utilities;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.lorrilia.global.Global;

import org.bukkit.entity.Player;

public class Bungee {

    /**
     * Asks BungeeCord to move the player to the named server, through the "Connect" message on the
     * BungeeCord channel.
     */
    public static void connect(Player player, String server) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);

        try {
            out.writeUTF("Connect");
            out.writeUTF(server);
        } catch (IOException e) {
            e.printStackTrace();
        }

        player.sendPluginMessage(Global.getPl(), "BungeeCord", bytes.toByteArray());
    }

}
