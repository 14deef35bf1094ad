/*
 * Plays a tutorial to one player as a chain of scheduled tasks and holds the player in place while
 * it runs. show() fires TutorialStartEvent, registers this object as a listener, switches the
 * player to spectator and schedules one task per point. Each point task teleports the player and
 * schedules that point's messages. stop() fires TutorialStopEvent, cancels the scheduled tasks,
 * clears chat, sends the player back to the saved location in survival mode and unregisters the
 * listener.
 */
package net.lorrilia.global.tutorial.objects;

import java.util.ArrayList;
import java.util.List;

import me.gust09.vcs.utils.Log;

import net.md_5.bungee.api.chat.TextComponent;
import net.lorrilia.global.Global;
import net.lorrilia.global.tutorial.events.TutorialStartEvent;
import net.lorrilia.global.tutorial.events.TutorialStopEvent;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import net.lorrilia.global.menu.menubuilder.ChatMenuBuilder;
import net.lorrilia.global.menu.menubuilder.LineBuilder;

public class TutorialDisplayer implements Listener {
    private Player player;
    private Tutorial tutorial;
    /**
     * Where the player stood when the displayer was created; stop() teleports back here.
     */
    private Location location;

    /**
     * Every scheduled task, so stop() can cancel them. Message tasks join the list only when their
     * point task runs.
     */
    private List<BukkitTask> tasks = new ArrayList<>();

    public TutorialDisplayer(Player player, Tutorial tutorial) {
        this.player = player;
        this.tutorial = tutorial;
        this.location = player.getLocation();
    }

    public void show() {
        TutorialStartEvent e = new TutorialStartEvent(false, player, this, location);
        Bukkit.getPluginManager().callEvent(e);

        // A cancelled start still goes through stop(), so the player is teleported back, set to
        // survival, and a stop event fires.
        if (e.isCancelled()) {
            stop();
            return;
        }

        Global.getPl().registerListeners(this);

        Bukkit.getScheduler().runTaskLater(Global.getPl(), () -> player.setGameMode(GameMode.SPECTATOR), 2L);

        // Tick offsets: [0] start of each point, [1] start of each message within the current point
        final long[] delay = {0L, 0L};

        // Point tasks are offset by the running total of earlier point delays. With points of 200
        // and 400 ticks, they start at ticks 0 and 200, and the total reaches 600.
        for (TutPoint point : this.tutorial.getPoints()) {

            BukkitRunnable pointTask = new BukkitRunnable() {
                @Override
                public void run() {
                    Log.debug("Tutorial Displayer (" + tutorial.getName() + ", " + player.getName() + ")" + point.getLocation().toString());
                    player.teleport(point.getLocation());

                    // Message offsets restart at zero for each point and count from when this
                    // point task runs. Sharing delay[1] works because scheduled tasks run one at a
                    // time on the main thread.
                    delay[1] = 0;

                    for (TutMsg msg : point.getMsgs()) {

                        BukkitRunnable messageTask = new BukkitRunnable() {
                            @Override
                            public void run() {
                                // A null title or subtitle is sent as an empty string.
                                player.sendTitle(msg.getTitle() == null ? "" : ChatUtils.colorize(msg.getTitle()), msg.getSubtitle() == null ? "" : ChatUtils.colorize(msg.getSubtitle()));

                                GUtils.clearChatForPlayer(player);
                                ChatUtils.msg(player, "&f&m----------------------------------------------------");
                                ChatUtils.msg(player, "");

                                for (String line : msg.getMsgs()) {
                                    ChatUtils.msg(player, line);
                                }

                                ChatUtils.msg(player, "");
                                ChatUtils.msg(player, "&f&m----------------------------------------------------");

                                ChatMenuBuilder menu = new ChatMenuBuilder();

                                // Clicking the [Sair] button calls stop(), ending the tutorial
                                // early.
                                menu.withLine(new LineBuilder()
                                        .append((player) -> stop(), new TextComponent(ChatUtils.colorize("&8[ &7Sair &8]&r")))
                                ).show(player);

                            }
                        };

                        // Within a point of two 10-second messages, they fire 0 and 200 ticks
                        // after the point task.
                        tasks.add(messageTask.runTaskLater(Global.getPl(), delay[1]));

                        delay[1] += msg.getDelay();
                    }
                }
            };

            tasks.add(pointTask.runTaskLater(Global.getPl(), delay[0]));

            delay[0] += point.getDelay();
        }

        // The final stop is queued from a task one tick later and then waits delay[0] ticks, so
        // with 600 ticks of points it runs at tick 601.
        Bukkit.getScheduler().runTaskLater(Global.getPl(), () -> {
            final BukkitRunnable stopRunnable = new BukkitRunnable() {
                @Override
                public void run() {
                    TutorialDisplayer.this.stop();
                }
            };

            this.tasks.add(stopRunnable.runTaskLater(Global.getPl(), delay[0]));
        }, 1L);
    }

    public void skip(int i) {
        if (i >= this.tasks.size()) {
            stop();
        }
    }

    public void stop() {
        TutorialStopEvent e = new TutorialStopEvent(false, player, this, location);
        Bukkit.getPluginManager().callEvent(e);

        for (BukkitTask t : tasks) {
            t.cancel();
        }

        GUtils.clearChatForPlayer(player);

        this.player.teleport(location);
        this.player.setGameMode(GameMode.SURVIVAL);
        Global.getPl().unregisterListeners(this);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // Every move by the watcher is undone by teleporting back to the previous position and
        // forcing spectator mode again.
        if (e.getPlayer() == player) {
            player.teleport(e.getFrom());
            player.setGameMode(GameMode.SPECTATOR);
        }
    }

    @EventHandler
    public void onChat(PlayerChatEvent e) {
        if (e.getPlayer() == player) {
            e.setCancelled(true);
            ChatUtils.msg(player, "&cNão podes usar o chat durante o Tutorial. Se quiseres cancelar o tutorial clica em [Sair]");
        }
    }

    @EventHandler
    public void onCmd(PlayerCommandPreprocessEvent e) {
        // Commands starting with /mbchat pass through; every other command from the watcher is
        // cancelled.
        if (e.getPlayer() == player && !e.getMessage().startsWith("/mbchat")) {
            e.setCancelled(true);
            ChatUtils.msg(player, "&cNão podes usar comandos durante o Tutorial. Se quiseres cancelar o tutorial clica em [Sair]");
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Tutorial getTutorial() {
        return tutorial;
    }

    public void setTutorial(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
