package net.lorrilia.global.utilities.item.builders;

import net.lorrilia.global.utilities.item.Builder;

import org.bukkit.inventory.meta.SkullMeta;

public class SkullBuilder extends Builder<SkullBuilder, SkullMeta> {

    public SkullBuilder(Builder<?, ?> builder) {
        super(builder);
    }

    /**
     * Sets the player whose skin the head shows. Needs data 3 (player head) to show it.
     */
    public SkullBuilder owner(String owner) {
        SkullMeta meta = getMeta();
        meta.setOwner(owner);
        item.setItemMeta(meta);
        return this;
    }

    @Override
    protected SkullBuilder getThis() {
        return this;
    }

}
