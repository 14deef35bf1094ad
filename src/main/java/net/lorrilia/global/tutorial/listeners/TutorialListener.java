/*
 * Keeps the tutorial manager's record of who is watching in step with playback. Start and stop
 * events from TutorialDisplayer add and remove the watcher, a quit stops any running playback, and
 * spectator teleports are blocked for watchers.
 */
package net.lorrilia.global.tutorial.listeners;

import me.gust09.vcs.utils.Log;

import net.lorrilia.global.Global;
import net.lorrilia.global.tutorial.events.TutorialStartEvent;
import net.lorrilia.global.tutorial.events.TutorialStopEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class TutorialListener implements Listener {

    @EventHandler
    public void onStart(TutorialStartEvent e) {
        Player p = e.getPlayer();

        // A player already recorded as watching keeps their first displayer, and the later start
        // is not recorded.
        if (!Global.getPl().getTutorialManager().isWatching(p)) {
            Global.getPl().getTutorialManager().addWatcher(p, e.getDisplayer());
            Log.info("[Tutorial] " + p.getName() + " started watching " + e.getDisplayer().getTutorial().getName());
        }
    }

    @EventHandler
    public void onStop(TutorialStopEvent e) {
        Player p = e.getPlayer();
        Global.getPl().getTutorialManager().removeWatcher(p);
        Log.info("[Tutorial] " + p.getName() + " stopped watching " + e.getDisplayer().getTutorial().getName());
    }


    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        // stop() fires TutorialStopEvent, which onStop already handles, before the explicit
        // removal. Any NullPointerException from the lookup or these calls is caught and ignored.
        try {
            Global.getPl().getTutorialManager().getDisplayerFor(p).stop();
            Global.getPl().getTutorialManager().removeWatcher(p);
        } catch (NullPointerException ignored) {
        }
    }

    @EventHandler
    public void onTeleport(PlayerTeleportEvent e) {
        Player p = e.getPlayer();

        // SPECTATE teleports come from a spectator-mode player entering an entity's view;
        // cancelling them keeps watchers at the positions the displayer sets.
        if (e.getCause() == PlayerTeleportEvent.TeleportCause.SPECTATE && Global.getPl().getTutorialManager().isWatching(p)) {
            e.setCancelled(true);
        }
    }

}
