// Stand-in for org.bukkit.entity.Entity (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

import host.Out;

/** An entity in the host's one world; spawning and removing print `[entity ID TYPE] ...`. */
public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    protected Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private String customName;
    private boolean customNameVisible;
    private boolean dead;

    public Entity(Location location, EntityType type) {
        this.location = location;
        this.type = type;
    }

    /** Host side: puts the entity in its world and prints the spawn line. */
    public void spawn() {
        location.getWorld().addEntity(this);
        Out.line("[entity " + id + " " + type + "] spawned " + location.getX() + " " + location.getY() + " " + location.getZ());
    }

    public int getEntityId() { return id; }
    public UUID getUniqueId() { return uuid; }
    public EntityType getType() { return type; }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location loc) {
        this.location = loc.clone();
        if (type != EntityType.PLAYER) {
            Out.line("[entity " + id + " " + type + "] teleported " + loc.getX() + " " + loc.getY() + " " + loc.getZ());
        }
        // Always true, even after remove(), unlike CraftBukkit, which refuses to move a dead
        // entity or one carrying a passenger.
        return true;
    }

    public boolean teleport(Entity other) {
        return teleport(other.getLocation());
    }

    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }

    public void setCustomName(String name) {
        this.customName = name;
        if (type != EntityType.PLAYER) Out.line("[entity " + id + " " + type + "] name " + name);
    }

    public void setCustomNameVisible(boolean flag) { this.customNameVisible = flag; }

    public void remove() {
        if (dead) return;
        dead = true;
        location.getWorld().removeEntity(this);
        if (type != EntityType.PLAYER) Out.line("[entity " + id + " " + type + "] removed");
    }
}
