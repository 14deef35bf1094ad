// Stand-in for org.bukkit.enchantments.Enchantment (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.enchantments;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Enchantment {
    private static final List<Enchantment> ALL = new ArrayList<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment(0, "PROTECTION_ENVIRONMENTAL", 4, "ARMOR");
    public static final Enchantment PROTECTION_FIRE = new Enchantment(1, "PROTECTION_FIRE", 4, "ARMOR");
    public static final Enchantment PROTECTION_FALL = new Enchantment(2, "PROTECTION_FALL", 4, "BOOTS");
    public static final Enchantment PROTECTION_EXPLOSIONS = new Enchantment(3, "PROTECTION_EXPLOSIONS", 4, "ARMOR");
    public static final Enchantment PROTECTION_PROJECTILE = new Enchantment(4, "PROTECTION_PROJECTILE", 4, "ARMOR");
    public static final Enchantment OXYGEN = new Enchantment(5, "OXYGEN", 3, "HELMET");
    public static final Enchantment WATER_WORKER = new Enchantment(6, "WATER_WORKER", 1, "HELMET");
    public static final Enchantment THORNS = new Enchantment(7, "THORNS", 3, "ARMOR");
    public static final Enchantment DEPTH_STRIDER = new Enchantment(8, "DEPTH_STRIDER", 3, "BOOTS");
    public static final Enchantment DAMAGE_ALL = new Enchantment(16, "DAMAGE_ALL", 5, "WEAPON");
    public static final Enchantment DAMAGE_UNDEAD = new Enchantment(17, "DAMAGE_UNDEAD", 5, "WEAPON");
    public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment(18, "DAMAGE_ARTHROPODS", 5, "WEAPON");
    public static final Enchantment KNOCKBACK = new Enchantment(19, "KNOCKBACK", 2, "WEAPON");
    public static final Enchantment FIRE_ASPECT = new Enchantment(20, "FIRE_ASPECT", 2, "WEAPON");
    public static final Enchantment LOOT_BONUS_MOBS = new Enchantment(21, "LOOT_BONUS_MOBS", 3, "WEAPON");
    public static final Enchantment DIG_SPEED = new Enchantment(32, "DIG_SPEED", 5, "TOOL");
    public static final Enchantment SILK_TOUCH = new Enchantment(33, "SILK_TOUCH", 1, "TOOL");
    public static final Enchantment DURABILITY = new Enchantment(34, "DURABILITY", 3, "BREAKABLE");
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment(35, "LOOT_BONUS_BLOCKS", 3, "TOOL");
    public static final Enchantment ARROW_DAMAGE = new Enchantment(48, "ARROW_DAMAGE", 5, "BOW");
    public static final Enchantment ARROW_KNOCKBACK = new Enchantment(49, "ARROW_KNOCKBACK", 2, "BOW");
    public static final Enchantment ARROW_FIRE = new Enchantment(50, "ARROW_FIRE", 1, "BOW");
    public static final Enchantment ARROW_INFINITE = new Enchantment(51, "ARROW_INFINITE", 1, "BOW");
    public static final Enchantment LUCK = new Enchantment(61, "LUCK", 3, "FISHING_ROD");
    public static final Enchantment LURE = new Enchantment(62, "LURE", 3, "FISHING_ROD");

    private final int id;
    private final String name;
    private final int maxLevel;
    private final String target;

    private Enchantment(int id, String name, int maxLevel, String target) {
        this.id = id;
        this.name = name;
        this.maxLevel = maxLevel;
        this.target = target;
        ALL.add(this);
    }

    public String getName() { return name; }
    public int getMaxLevel() { return maxLevel; }

    /** Which items take this enchantment, by the material's name. */
    public boolean canEnchantItem(ItemStack item) {
        String m = item.getType().name();
        boolean armor = m.endsWith("_HELMET") || m.endsWith("_CHESTPLATE") || m.endsWith("_LEGGINGS") || m.endsWith("_BOOTS");
        boolean weapon = m.endsWith("_SWORD");
        boolean tool = m.endsWith("_PICKAXE") || m.endsWith("_AXE") || m.endsWith("_SPADE") || m.endsWith("_HOE") || item.getType() == Material.SHEARS;
        switch (target) {
            case "ARMOR": return armor;
            case "BOOTS": return m.endsWith("_BOOTS");
            case "HELMET": return m.endsWith("_HELMET");
            case "WEAPON": return weapon;
            case "TOOL": return tool;
            case "BOW": return item.getType() == Material.BOW;
            case "FISHING_ROD": return item.getType() == Material.FISHING_ROD;
            // This default case is reached only by DURABILITY here, so Unbreaking is refused on
            // damageable items outside these groups, such as flint and steel, which CraftBukkit
            // accepts.
            default: return armor || weapon || tool || item.getType() == Material.BOW || item.getType() == Material.FISHING_ROD;
        }
    }

    public static Enchantment getByName(String name) {
        for (Enchantment e : ALL) {
            if (e.name.equals(name)) return e;
        }
        return null;
    }

    public static Enchantment[] values() {
        return ALL.toArray(new Enchantment[0]);
    }

    @Override
    public String toString() {
        return "Enchantment[" + id + ", " + name + "]";
    }
}
