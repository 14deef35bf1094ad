package net.lorrilia.global.utilities.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Chained edits of one ItemStack. Every call changes the stack it holds, so a builder made from a
 * stack already in an inventory edits that stack itself; build() returns the same stack.
 *
 * @param <T> the concrete builder, returned by every call
 * @param <M> the item meta type the concrete builder works on
 */
public abstract class Builder<T extends Builder<T, M>, M extends ItemMeta> {

    protected ItemStack item;

    public Builder(ItemStack item) {
        this.item = item;
    }

    /**
     * Carries on with the stack of another builder, e.g. when switching to a SkullBuilder.
     */
    public Builder(Builder<?, ?> builder) {
        this.item = builder.item;
    }

    /**
     * Sets the display name, colourised.
     */
    public T name(String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatUtils.colorize(name));
        item.setItemMeta(meta);
        return getThis();
    }

    /**
     * Replaces the lore with these lines, colourised.
     */
    public T lore(String... lore) {
        return lore(Arrays.asList(lore));
    }

    public T lore(List<String> lore) {
        List<String> lines = new ArrayList<>();
        for (String line : lore) {
            lines.add(ChatUtils.colorize(line));
        }
        ItemMeta meta = item.getItemMeta();
        meta.setLore(lines);
        item.setItemMeta(meta);
        return getThis();
    }

    /**
     * Sets the data value (durability), e.g. 7 for a grey stained glass pane or 3 for a player head.
     */
    public T data(int data) {
        item.setDurability((short) data);
        return getThis();
    }

    public T amount(int amount) {
        item.setAmount(amount);
        return getThis();
    }

    /**
     * Adds the enchantment at this level, with no level or item checks.
     */
    public T enchantment(Enchantment enchantment, int level) {
        item.addUnsafeEnchantment(enchantment, level);
        return getThis();
    }

    /**
     * Hides the attribute lines (damage, armour...), enchantments and the other tooltip extras.
     */
    public T removeAtributes() {
        ItemMeta meta = item.getItemMeta();
        meta.addItemFlags(ItemFlag.values());
        item.setItemMeta(meta);
        return getThis();
    }

    public ItemStack build() {
        return item;
    }

    @SuppressWarnings("unchecked")
    protected M getMeta() {
        return (M) item.getItemMeta();
    }

    protected abstract T getThis();

}
