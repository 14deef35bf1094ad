/*
 * Wraps a potion item in a Bukkit Potion and rebuilds the builder's item after every change, so
 * the stack always matches the potion's type, level and splash flag. Both constructors derive the
 * Potion from the item they start with. Each setter first changes the Potion and then regenerates
 * the item from it.
 */
package net.lorrilia.global.utilities.item.builders;

import net.lorrilia.global.utilities.item.Builder;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

@SuppressWarnings("ALL")
public class PotionBuilder extends Builder<PotionBuilder, SkullMeta> {

    private Potion potion;

    public PotionBuilder(ItemStack item) {
        super(item);
        this.potion = Potion.fromItemStack(item);
    }

    public PotionBuilder(Builder builder) {
        super(builder);
        // Reads the item field that the superclass constructor has just filled from the other
        // builder.
        this.potion = Potion.fromItemStack(item);
    }

    public PotionBuilder setType(PotionType type) {
        potion.setType(type);
        // toItemStack builds a new stack from the potion, so the current amount is passed in to
        // keep the count, for example 3 stays 3.
        item = potion.toItemStack(item.getAmount());
        return this;
    }

    public PotionBuilder setLevel(int level) {
        potion.setLevel(level);
        item = potion.toItemStack(item.getAmount());
        return this;
    }

    public PotionBuilder setSplash(boolean splash) {
        potion.setSplash(splash);
        item = potion.toItemStack(item.getAmount());
        return this;
    }

    @Override
    protected PotionBuilder getThis() {
        return this;
    }

}
