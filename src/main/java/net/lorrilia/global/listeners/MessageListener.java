/*
 * Reads plugin messages on the "Return" channel as a series of UTF strings. The first string is a
 * subchannel. For "friends_info" it reads a player name and a friend-list string, stores the list
 * on that player's cached record and opens the friends menu at page 1, but only if that player is
 * online. For "get_server_info_for" it reads and discards five strings, and any other subchannel
 * ends at once.
 */
package net.lorrilia.global.listeners;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import net.lorrilia.global.Global;
import net.lorrilia.global.friends.menus.FriendsMenu;
import net.lorrilia.global.player.GlobalPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class MessageListener implements PluginMessageListener {

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] bytes) {
        // The stream is made for every channel, but it is only read on "Return".
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        if (channel.equals("Return")) {
            try {
                String subchannel = in.readUTF();
                if (!subchannel.equals("friends_info")) {
                    if (subchannel.equals("get_server_info_for")) {
                        in.readUTF();
                        in.readUTF();
                        in.readUTF();
                        in.readUTF();
                        in.readUTF();
                    }
                    return;
                }
                String sender = in.readUTF();
                String friendsStr = in.readUTF();
                // The player is looked up by name from the message, not by the player the message
                // arrived through.
                OfflinePlayer offP = Bukkit.getOfflinePlayer(sender);
                if (offP.isOnline()) {
                    Player p = (Player)offP;
                    GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);

                    gp.setFriendList(friendsStr);
                    // Open friends menu
                    FriendsMenu.show(gp, 1);
                }
            } catch (IOException e) {
                // readUTF throws EOFException if the message holds fewer strings than are read,
                // and that lands here.
                e.printStackTrace();
            }
        }
    }
}
