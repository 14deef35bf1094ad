// Stand-in for org.bukkit.entity.LivingEntity (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
    public LivingEntity(Location location, EntityType type) {
        super(location, type);
    }

    public double getEyeHeight() {
        return 1.62;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, getEyeHeight(), 0);
    }

    /**
     * Walks the look direction from the eyes in small steps; the first block whose type is not in
     * the transparent set is the target, else the block at the maximum distance.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Vector dir = eye.getDirection().normalize().multiply(0.05);
        Location at = eye.clone();
        Block last = at.getBlock();
        int steps = maxDistance * 20;
        for (int i = 0; i <= steps; i++) {
            Block b = at.getBlock();
            if (!b.equals(last) || i == 0) {
                last = b;
                boolean see = transparent == null ? b.getType() == Material.AIR : transparent.contains(b.getType());
                if (!see) return b;
            }
            at.add(dir);
        }
        return last;
    }
}
