// Stand-in for org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem (CraftBukkit 1.8.8), written from this project's callers.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

/** Plain item meta: display name, lore, enchantments, flags; serialises to a map and back. */
public class CraftMetaItem implements ItemMeta {
    protected String displayName;
    protected List<String> lore;
    protected Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    protected Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    protected ItemMeta.Spigot spigot = new ItemMeta.Spigot();

    public CraftMetaItem() {
    }

    protected String metaType() {
        return "UNSPECIFIC";
    }

    @Override public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { this.displayName = name; }
    @Override public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    @Override public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    @Override public boolean hasEnchants() { return !enchants.isEmpty(); }
    @Override public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && level > ench.getMaxLevel()) return false;
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        for (ItemFlag f : itemFlags) flags.add(f);
    }

    @Override public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : flags); }
    @Override public ItemMeta.Spigot spigot() { return spigot; }

    public boolean isEmpty() {
        return displayName == null && lore == null && enchants.isEmpty() && flags.isEmpty() && !spigot.isUnbreakable();
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem c = (CraftMetaItem) super.clone();
            c.lore = lore == null ? null : new ArrayList<>(lore);
            c.enchants = new LinkedHashMap<>(enchants);
            c.flags = flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : EnumSet.copyOf(flags);
            c.spigot = new ItemMeta.Spigot();
            c.spigot.setUnbreakable(spigot.isUnbreakable());
            return c;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("meta-type", metaType());
        if (displayName != null) map.put("display-name", displayName);
        if (lore != null) map.put("lore", new ArrayList<>(lore));
        if (!enchants.isEmpty()) {
            Map<String, Object> e = new LinkedHashMap<>();
            for (Map.Entry<Enchantment, Integer> en : enchants.entrySet()) e.put(en.getKey().getName(), en.getValue());
            map.put("enchants", e);
        }
        if (!flags.isEmpty()) {
            List<String> f = new ArrayList<>();
            for (ItemFlag flag : flags) f.add(flag.name());
            map.put("ItemFlags", f);
        }
        if (spigot.isUnbreakable()) map.put("Unbreakable", true);
        return map;
    }

    /** Reads what serialize() wrote. */
    @SuppressWarnings("unchecked")
    public static ItemMeta deserialize(Map<String, Object> map) {
        // Only SKULL gets its own class here; any other meta-type, such as a book or leather
        // armour, reads back as plain meta, unlike CraftBukkit, which maps each meta-type to its
        // own meta class.
        CraftMetaItem meta = "SKULL".equals(map.get("meta-type")) ? new CraftMetaSkull() : new CraftMetaItem();
        meta.displayName = (String) map.get("display-name");
        if (map.get("lore") != null) meta.lore = new ArrayList<>((List<String>) map.get("lore"));
        if (map.get("enchants") instanceof Map) {
            for (Map.Entry<String, Object> en : ((Map<String, Object>) map.get("enchants")).entrySet()) {
                Enchantment ench = Enchantment.getByName(en.getKey());
                if (ench != null) meta.enchants.put(ench, ((Number) en.getValue()).intValue());
            }
        }
        if (map.get("ItemFlags") instanceof List) {
            for (Object f : (List<Object>) map.get("ItemFlags")) meta.flags.add(ItemFlag.valueOf(f.toString()));
        }
        if (Boolean.TRUE.equals(map.get("Unbreakable"))) meta.spigot.setUnbreakable(true);
        if (meta instanceof CraftMetaSkull) ((CraftMetaSkull) meta).owner = (String) map.get("skull-owner");
        return meta;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CraftMetaItem)) return false;
        CraftMetaItem m = (CraftMetaItem) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants)
                && flags.equals(m.flags) && spigot.isUnbreakable() == m.spigot.isUnbreakable();
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, flags);
    }

    @Override
    public String toString() {
        return metaType() + "_META:" + serialize();
    }
}
