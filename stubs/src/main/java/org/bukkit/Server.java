// Stand-in for org.bukkit.Server (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftOfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginLogger;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

import host.Out;

/** The one server of the console host: its world, players, commands, plug-ins and services. */
public class Server {
    private final World world;
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, String> knownNames = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Messenger messenger = new Messenger();
    private final ServicesManager servicesManager = new ServicesManager();
    private final ConsoleCommandSender console = new CraftConsoleCommandSender(this);
    private final Logger logger = new PluginLogger("Server", true);
    private Runnable shutdownHook;

    public Server(World world) {
        this.world = world;
    }

    public String getServerId() { return "unnamed"; }
    public Logger getLogger() { return logger; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public Messenger getMessenger() { return messenger; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public ConsoleCommandSender getConsoleSender() { return console; }

    public World getWorld(String name) {
        // The name match is case-sensitive here, unlike Bukkit, which looks the world up by its
        // lower-cased name.
        return world.getName().equals(name) ? world : null;
    }

    public synchronized Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(players.values()));
    }

    public synchronized Player getPlayerExact(String name) {
        for (Player p : players.values()) {
            if (p.getName().equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    /** Exact name first, then the only/shortest online name starting with it. */
    public synchronized Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) return found;
        String lower = name.toLowerCase();
        int delta = Integer.MAX_VALUE;
        for (Player p : players.values()) {
            if (p.getName().toLowerCase().startsWith(lower)) {
                int d = p.getName().length() - lower.length();
                if (d < delta) {
                    found = p;
                    delta = d;
                }
            }
        }
        return found;
    }

    public synchronized Player getPlayer(UUID id) {
        return players.get(id);
    }

    public static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public synchronized OfflinePlayer getOfflinePlayer(String name) {
        Player online = getPlayerExact(name);
        if (online != null) return online;
        String known = knownNames.get(name.toLowerCase());
        String n = known != null ? known : name;
        return new CraftOfflinePlayer(n, offlineUUID(n), known != null);
    }

    public synchronized OfflinePlayer getOfflinePlayer(UUID id) {
        Player online = players.get(id);
        if (online != null) return online;
        for (String n : knownNames.values()) {
            if (offlineUUID(n).equals(id)) return new CraftOfflinePlayer(n, id, true);
        }
        return new CraftOfflinePlayer(null, id, false);
    }

    /** Host side: the player is online. */
    public synchronized void addPlayer(Player p) {
        players.put(p.getUniqueId(), p);
        knownNames.put(p.getName().toLowerCase(), p.getName());
        world.addEntity(p);
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0) throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9");
        if (title.length() > 32) throw new IllegalArgumentException("Title cannot be longer than 32 characters");
        return new CraftInventory(owner, InventoryType.CHEST, size, title);
    }

    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new CraftInventory(owner, type, type.getDefaultSize(), title);
    }

    public int broadcastMessage(String message) {
        // Every online player and the console get the message with no permission check, unlike
        // Bukkit, which sends it only to command senders holding bukkit.broadcast.user.
        Collection<? extends Player> online = getOnlinePlayers();
        for (Player p : online) p.sendMessage(message);
        console.sendMessage(message);
        return online.size();
    }

    // ---- commands

    /** Host side: registers a plugin.yml command under its name, plugin:name and its aliases. */
    public synchronized void registerCommand(String prefix, PluginCommand command) {
        commands.put(command.getName().toLowerCase(), command);
        commands.put(prefix.toLowerCase() + ":" + command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) {
            commands.putIfAbsent(alias.toLowerCase(), command);
            commands.put(prefix.toLowerCase() + ":" + alias.toLowerCase(), command);
        }
    }

    /** Host side: drops the commands of a plug-in. */
    public synchronized void unregisterCommands(org.bukkit.plugin.Plugin plugin) {
        commands.values().removeIf(c -> c.getPlugin() == plugin);
    }

    public synchronized PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Prints `[dispatch SENDER] command line`, then runs it. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        Out.line("[dispatch " + (sender instanceof ConsoleCommandSender ? "console" : sender.getName()) + "] " + commandLine);
        return runCommand(sender, commandLine);
    }

    /** Runs a command line (no leading slash); the label given to the executor is the alias typed, lower case. */
    public boolean runCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        if (parts.length == 0 || parts[0].isEmpty()) return false;
        String label = parts[0].toLowerCase();
        PluginCommand command = getPluginCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        // An exception from the executor is caught here, reported and turned into false; in Bukkit
        // the command map rethrows it wrapped in a CommandException.
        try {
            command.execute(sender, label, args);
        } catch (Throwable t) {
            Out.line("[SEVERE] Unhandled exception executing command '" + commandLine + "' in plugin " + command.getPlugin().getName());
            t.printStackTrace(System.out);
            sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
            return false;
        }
        return true;
    }

    /** A player types a command: PlayerCommandPreprocessEvent first, then the command unless cancelled. */
    public void playerCommand(Player player, String message) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        String line = event.getMessage();
        runCommand(event.getPlayer(), line.startsWith("/") ? line.substring(1) : line);
    }

    /** A player chats: a '/' line is a command; else the chat events, then the formatted line to every recipient. */
    public void chat(Player player, String message) {
        if (message.startsWith("/")) {
            playerCommand(player, message);
            return;
        }
        Set<Player> recipients = new LinkedHashSet<>(getOnlinePlayers());
        AsyncPlayerChatEvent async = new AsyncPlayerChatEvent(true, player, message, recipients);
        pluginManager.callEvent(async);
        // PlayerChatEvent is always fired here; Bukkit fires it only when it has registered
        // listeners, and otherwise the async event's cancellation alone decides.
        @SuppressWarnings("deprecation")
        PlayerChatEvent sync = new PlayerChatEvent(async.getPlayer(), async.getMessage(), async.getRecipients());
        sync.setFormat(async.getFormat());
        sync.setCancelled(async.isCancelled());
        pluginManager.callEvent(sync);
        if (sync.isCancelled()) return;
        String line = String.format(sync.getFormat(), sync.getPlayer().getDisplayName(), sync.getMessage());
        for (Player p : sync.getRecipients()) p.sendMessage(line);
        console.sendMessage(line);
    }

    /** Kick: PlayerKickEvent; unless cancelled prints `[NAME kicked] reason` and the player quits. */
    public void kick(Player player, String reason) {
        if (getPlayer(player.getUniqueId()) != player) return;
        PlayerKickEvent event = new PlayerKickEvent(player, reason, "\u00a7e" + player.getName() + " left the game.");
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        Out.line("[" + player.getName() + " kicked] " + event.getReason());
        quit(player, event.getLeaveMessage());
    }

    /** The player leaves: an open inventory is closed, PlayerQuitEvent, removal, the quit message. */
    public void quit(Player player, String quitMessage) {
        if (player instanceof CraftPlayer) ((CraftPlayer) player).closeQuietly();
        PlayerQuitEvent event = new PlayerQuitEvent(player, quitMessage);
        pluginManager.callEvent(event);
        synchronized (this) {
            players.remove(player.getUniqueId());
        }
        world.removeEntity(player);
        if (event.getQuitMessage() != null) broadcastMessage(event.getQuitMessage());
    }

    public void setShutdownHook(Runnable hook) {
        this.shutdownHook = hook;
    }
}
