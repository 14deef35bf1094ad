// Stand-in for BossBarAPI, written from this project's callers.
package org.inventivetalent.bossbar;

import org.bukkit.entity.Player;

import host.Out;

public class BossBarAPI {

    public static void setMessage(Player player, String message) {
        // Only prints; no bar is shown.
        Out.line("[" + player.getName() + " bossbar] " + message);
    }

    public static void removeBar(Player player) {
        Out.line("[" + player.getName() + " bossbar] removed");
    }
}
