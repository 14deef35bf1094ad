/*
 * On join, loads or creates the player's GlobalPlayer record off the main thread, stores the join
 * address and saves it. It then syncs PermissionsEx groups: a player in the group named "Player"
 * is removed from every group of nonzero weight, and any other player gets their group added. The
 * tab header and footer are sent on the main thread right after the task is scheduled, without
 * waiting for it. The quit, interact and chat handlers have empty bodies.
 */
package net.lorrilia.global.listeners;

import me.gust09.vcs.utils.Log;

import net.lorrilia.global.G;
import net.lorrilia.global.Global;
import net.lorrilia.global.groups.Group;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.TabTitleManager;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PlayerListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoin(PlayerJoinEvent e) {

        // The task uses the join event and its player from a worker thread.
        Bukkit.getScheduler().runTaskAsynchronously(Global.getPl(), () -> {
            GlobalPlayer gp = Global.getPl().getPlayerManager().get(e.getPlayer());
            if (gp == null) {
                gp = Global.getPl().getPlayerManager().create(e.getPlayer());
            }

            // The address alone, without the port (IPv4 or IPv6).
            gp.setIp(e.getPlayer().getAddress().getAddress().getHostAddress());
            // The record is saved before the group sync, so it is stored even when the sync
            // returns early.
            gp.update();

            final PermissionUser user = PermissionsEx.getUser(gp.getUsername());

            if (gp.getGroup().getName().equals("Player")) {
                // Reads every Group document straight from the datastore, not through the
                // GroupManager cache.
                for (Group g : Global.getPl().getGroupPool().getDatastore().find(Group.class)) {
                    // Weight-0 groups are skipped, so a player keeps any weight-0 group.
                    if (g.getWeight() == 0) continue;
                    user.removeGroup(g.getName());
                }
                Log.info("Staff Rank cleared for " + gp.getUsername());
                return;
            }

            // Other players get their stored group added; other PermissionsEx groups are left as
            // they are.
            user.addGroup(gp.getGroup().getName());
            Log.info("Staff Rank added (" + gp.getGroup().getName() + ") for " + gp.getUsername());

        });

        TabTitleManager.sendPlayerListTab(e.getPlayer(), G.TAB_HEADER, G.TAB_FOOTER);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
    }

    @EventHandler
    public void onItem(PlayerInteractEvent e) {
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
    }
}
