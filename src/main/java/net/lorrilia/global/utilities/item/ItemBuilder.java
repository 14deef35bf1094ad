package net.lorrilia.global.utilities.item;

import net.lorrilia.global.utilities.item.builders.SkullBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder extends Builder<ItemBuilder, ItemMeta> {

    /**
     * Starts a new stack of one item.
     */
    public ItemBuilder(Material material) {
        super(new ItemStack(material));
    }

    /**
     * Edits the given stack itself.
     */
    public ItemBuilder(ItemStack item) {
        super(item);
    }

    /**
     * Goes on as a SkullBuilder on the same stack, for SKULL_ITEM.
     */
    public SkullBuilder asSkull() {
        return new SkullBuilder(this);
    }

    @Override
    protected ItemBuilder getThis() {
        return this;
    }

}
