// Stand-in for org.bukkit.entity.Player (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.PluginMessageRecipient;

import net.md_5.bungee.api.chat.BaseComponent;

/**
 * A connected player. What the server would send to the client is printed instead:
 * chat as `[NAME] message`, titles, game mode, flight, teleports, plugin messages.
 */
public abstract class Player extends HumanEntity implements CommandSender, OfflinePlayer, PluginMessageRecipient {
    private final UUID uuid;
    private final InetSocketAddress address;
    private String displayName;
    private boolean op;
    private boolean allowFlight;
    private boolean flying;
    private boolean sneaking;
    private float walkSpeed = 0.2f;
    private int teleports;
    private final List<PermissionAttachment> attachments = new ArrayList<>();
    private final Spigot spigot = new Spigot();

    public Player(String name, UUID uuid, InetSocketAddress address, Location location) {
        super(name, location);
        this.uuid = uuid;
        this.address = address;
        this.displayName = name;
    }

    @Override public UUID getUniqueId() { return uuid; }
    public InetSocketAddress getAddress() { return address; }
    public String getDisplayName() { return displayName; }

    @Override
    public void sendMessage(String message) {
        if (message == null || !isOnline()) return;
        for (String line : message.split("\n", -1)) host.Out.line("[" + getName() + "] " + line);
    }

    public void sendTitle(String title, String subtitle) {
        host.Out.line("[" + getName() + " title] " + (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle));
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        host.Out.line("[" + getName() + " plugin message " + channel + "] " + host.Fields.decode(message));
    }

    public void kickPlayer(String message) {
        Bukkit.getServer().kick(this, message);
    }

    public void chat(String msg) {
        Bukkit.getServer().chat(this, msg);
    }

    @Override
    public boolean teleport(Location location) {
        return teleport(location, org.bukkit.event.player.PlayerTeleportEvent.TeleportCause.PLUGIN);
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    /** Fires PlayerTeleportEvent; unless cancelled, moves the player and prints `[NAME teleported] world X Y Z`. */
    public boolean teleport(Location to, org.bukkit.event.player.PlayerTeleportEvent.TeleportCause cause) {
        // The event is always fired here, unlike CraftBukkit, which returns false without an event
        // for a disconnected player or one carrying a passenger.
        org.bukkit.event.player.PlayerTeleportEvent event =
                new org.bukkit.event.player.PlayerTeleportEvent(this, getLocation(), to.clone(), cause);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        Location dest = event.getTo();
        if (dest.getWorld() == null) dest.setWorld(getWorld());
        this.location = dest.clone();
        teleports++;
        host.Out.line("[" + getName() + " teleported] " + dest.getWorld().getName() + " " + dest.getX() + " " + dest.getY() + " " + dest.getZ());
        return true;
    }

    /** Host side: how many times the player was teleported, so a move can tell a handler did it. */
    public int getTeleports() {
        return teleports;
    }

    /** Host side: moves the player without events or output. */
    public void setLocationQuietly(Location l) {
        this.location = l.clone();
    }

    @Override
    public void setGameMode(org.bukkit.GameMode mode) {
        this.gameMode = mode;
        host.Out.line("[" + getName() + " gamemode] " + mode.name());
    }

    public boolean getAllowFlight() { return allowFlight; }

    public void setAllowFlight(boolean flight) {
        this.allowFlight = flight;
        if (!flight) this.flying = false;
        host.Out.line("[" + getName() + " flight] " + allowFlight + " " + flying);
    }

    public void setFlying(boolean value) {
        this.flying = value;
        host.Out.line("[" + getName() + " flight] " + allowFlight + " " + flying);
    }

    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneak) { this.sneaking = sneak; }
    public float getWalkSpeed() { return walkSpeed; }
    /**
     * Any value is stored, unlike CraftBukkit, which throws IllegalArgumentException for a speed
     * outside -1 to 1.
     */
    public void setWalkSpeed(float value) { this.walkSpeed = value; }

    /**
     * Does nothing here; in CraftBukkit it resends the whole inventory to the client.
     */
    public void updateInventory() {
    }

    // OfflinePlayer
    @Override public boolean isOnline() { return Bukkit.getServer().getPlayer(getUniqueId()) == this; }
    @Override public Player getPlayer() { return this; }
    /**
     * Fixed true here; in Bukkit it is false for a player with no saved data from an earlier
     * visit.
     */
    @Override public boolean hasPlayedBefore() { return true; }

    // Permissible
    @Override
    public boolean hasPermission(String name) {
        // Nothing in this class adds to attachments, so this returns op status for every name,
        // unlike Bukkit, which also applies attachments and each registered permission's declared
        // default.
        for (PermissionAttachment a : attachments) {
            Map<String, Boolean> perms = a.getPermissions();
            if (perms.containsKey(name.toLowerCase())) return perms.get(name.toLowerCase());
        }
        return op;
    }

    public Spigot spigot() {
        return spigot;
    }

    /** Chat components: each clickable part is followed by `<click: ACTION value>`. */
    public class Spigot {
        public void sendMessage(BaseComponent component) {
            sendMessage(new BaseComponent[] {component});
        }

        public void sendMessage(BaseComponent... components) {
            Player.this.sendMessage(host.Components.render(components));
        }
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + getName() + "}";
    }
}
