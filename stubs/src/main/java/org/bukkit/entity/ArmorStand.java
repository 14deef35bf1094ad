// Stand-in for org.bukkit.entity.ArmorStand (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends LivingEntity {
    private EulerAngle headPose = EulerAngle.ZERO;
    private boolean visible = true;
    private boolean small;
    private boolean gravity = true;
    private boolean basePlate = true;
    private ItemStack helmet;

    public ArmorStand(Location location) {
        super(location, EntityType.ARMOR_STAND);
    }

    /**
     * Setters here only store fields; Bukkit's setters change the armor stand in the world.
     */
    public void setHeadPose(EulerAngle pose) { this.headPose = pose; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setSmall(boolean small) { this.small = small; }
    public void setGravity(boolean gravity) { this.gravity = gravity; }
    public ItemStack getHelmet() { return helmet; }
    public void setHelmet(ItemStack helmet) { this.helmet = helmet; }
}
