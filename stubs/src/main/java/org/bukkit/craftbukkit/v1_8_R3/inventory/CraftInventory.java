// Stand-in for org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory (CraftBukkit 1.8.8), written from this project's callers.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** A plain array of slots with a title, a type and a holder. */
public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final String title;
    private final InventoryType type;
    private final InventoryHolder holder;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override public int getSize() { return items.length; }
    @Override public int getMaxStackSize() { return 64; }
    @Override public String getTitle() { return title; }
    @Override public InventoryType getType() { return type; }
    @Override public InventoryHolder getHolder() { return holder; }
    @Override public List<HumanEntity> getViewers() { return viewers; }

    @Override
    public ItemStack getItem(int index) {
        ItemStack i = items[index];
        return i == null || i.getType() == Material.AIR ? null : i;
    }

    /**
     * The given stack itself is stored, so later changes to it show in the slot; CraftBukkit
     * stores a copy.
     */
    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] c = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) c[i] = getItem(i);
        return c;
    }

    /** Fills matching stacks first, then empty slots; what does not fit is returned by argument index. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < toAdd.length; n++) {
            ItemStack item = toAdd[n];
            // Null arguments are skipped; CraftBukkit rejects them with an
            // IllegalArgumentException.
            if (item == null) continue;
            int remaining = item.getAmount();
            int max = Math.min(getMaxStackSize(), item.getMaxStackSize());
            for (int i = 0; i < items.length && remaining > 0; i++) {
                ItemStack s = getItem(i);
                if (s != null && s.isSimilar(item) && s.getAmount() < max) {
                    int move = Math.min(remaining, max - s.getAmount());
                    s.setAmount(s.getAmount() + move);
                    remaining -= move;
                }
            }
            for (int i = 0; i < items.length && remaining > 0; i++) {
                if (getItem(i) == null) {
                    ItemStack s = item.clone();
                    int move = Math.min(remaining, max);
                    s.setAmount(move);
                    setItem(i, s);
                    remaining -= move;
                }
            }
            if (remaining > 0) {
                // The leftover is a fresh clone and the argument keeps its amount; CraftBukkit
                // returns the argument itself with its amount lowered.
                ItemStack rest = item.clone();
                rest.setAmount(remaining);
                left.put(n, rest);
            }
        }
        return left;
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public Iterator<ItemStack> iterator() {
        return Arrays.asList(getContents()).iterator();
    }
}
