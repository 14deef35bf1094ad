// Stand-in for org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaSkull (CraftBukkit 1.8.8), written from this project's callers.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Map;
import java.util.Objects;

import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
    String owner;

    @Override
    protected String metaType() {
        return "SKULL";
    }

    @Override public String getOwner() { return owner; }
    @Override public boolean hasOwner() { return owner != null && !owner.isEmpty(); }

    @Override
    public boolean setOwner(String owner) {
        if (owner != null && owner.length() > 16) return false;
        // Only the name is stored; CraftBukkit also builds a game profile for the owner from that
        // name.
        this.owner = owner;
        return true;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() && owner == null;
    }

    @Override
    public CraftMetaSkull clone() {
        return (CraftMetaSkull) super.clone();
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (owner != null) map.put("skull-owner", owner);
        return map;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && o instanceof CraftMetaSkull && Objects.equals(owner, ((CraftMetaSkull) o).owner);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Objects.hashCode(owner);
    }
}
