// Stand-in for org.bukkit.entity.EntityType (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM, EXPERIENCE_ORB, ARMOR_STAND, PRIMED_TNT, FIREWORK, ARROW, SNOWBALL, ZOMBIE, SKELETON, CREEPER, SPIDER,
    PIG, SHEEP, COW, CHICKEN, VILLAGER, BAT, WOLF, PLAYER, UNKNOWN;
}
