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
    @Override public String getName() { return title; }
    @Override public String getTitle() { return title; }
    @Override public InventoryType getType() { return type; }
    @Override public InventoryHolder getHolder() { return holder; }
    @Override public List<HumanEntity> getViewers() { return viewers; }

    @Override
    public ItemStack getItem(int index) {
        ItemStack i = items[index];
        return i == null || i.getType() == Material.AIR ? null : i;
    }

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

    @Override
    public void setContents(ItemStack[] newItems) {
        for (int i = 0; i < items.length; i++) setItem(i, i < newItems.length ? newItems[i] : null);
    }

    /** Fills matching stacks first, then empty slots; what does not fit is returned by argument index. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < toAdd.length; n++) {
            ItemStack item = toAdd[n];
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
                ItemStack rest = item.clone();
                rest.setAmount(remaining);
                left.put(n, rest);
            }
        }
        return left;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... toRemove) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < toRemove.length; n++) {
            ItemStack item = toRemove[n];
            if (item == null) continue;
            int remaining = item.getAmount();
            for (int i = 0; i < items.length && remaining > 0; i++) {
                ItemStack s = getItem(i);
                if (s != null && s.isSimilar(item)) {
                    int take = Math.min(remaining, s.getAmount());
                    if (take == s.getAmount()) setItem(i, null);
                    else s.setAmount(s.getAmount() - take);
                    remaining -= take;
                }
            }
            if (remaining > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(remaining);
                left.put(n, rest);
            }
        }
        return left;
    }

    @Override
    public boolean contains(Material material) {
        return first(material) >= 0;
    }

    @Override
    public boolean contains(ItemStack item) {
        return first(item) >= 0;
    }

    @Override
    public boolean containsAtLeast(ItemStack item, int amount) {
        int count = 0;
        for (ItemStack s : getContents()) {
            if (s != null && s.isSimilar(item)) count += s.getAmount();
        }
        return count >= amount;
    }

    @Override
    public int first(Material material) {
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) != null && items[i].getType() == material) return i;
        }
        return -1;
    }

    @Override
    public int first(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) != null && items[i].equals(item)) return i;
        }
        return -1;
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) == null) return i;
        }
        return -1;
    }

    @Override
    public void remove(Material material) {
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) != null && items[i].getType() == material) setItem(i, null);
        }
    }

    @Override
    public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) != null && items[i].equals(item)) setItem(i, null);
        }
    }

    @Override
    public void clear(int index) {
        setItem(index, null);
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
