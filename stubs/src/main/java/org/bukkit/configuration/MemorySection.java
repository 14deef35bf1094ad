// Stand-in for org.bukkit.configuration.MemorySection (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/** A tree of values addressed by dotted paths; unset values fall back to the defaults' same path. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection root;
    private final MemorySection parent;
    private final String path;
    private final String fullPath;

    protected MemorySection() {
        this.root = this;
        this.parent = null;
        this.path = "";
        this.fullPath = "";
    }

    protected MemorySection(MemorySection parent, String path) {
        this.parent = parent;
        this.root = parent.root;
        this.path = path;
        this.fullPath = parent.fullPath.isEmpty() ? path : parent.fullPath + "." + path;
    }

    /** The defaults root, if any (FileConfiguration overrides). */
    protected ConfigurationSection getDefaultsRoot() {
        return root == this ? null : root.getDefaultsRoot();
    }

    private ConfigurationSection defaultSection() {
        ConfigurationSection d = root.getDefaultsRoot();
        if (d == null) return null;
        if (fullPath.isEmpty()) return d;
        return d.getConfigurationSection(fullPath);
    }

    /** The section's own values (no defaults), for writers. */
    protected static Map<String, Object> rawValues(MemorySection section) {
        return section.map;
    }

    /**
     * Keys from the defaults are always merged in here; Bukkit merges them only when the root's
     * options have copyDefaults set.
     */
    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        ConfigurationSection d = defaultSection();
        if (d != null) keys.addAll(d.getKeys(deep));
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof MemorySection) {
                for (String k : ((MemorySection) e.getValue()).getKeys(true)) keys.add(e.getKey() + "." + k);
            }
        }
        return keys;
    }

    /**
     * Values from the defaults are likewise always merged in, where Bukkit adds them only under
     * copyDefaults.
     */
    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        ConfigurationSection d = defaultSection();
        if (d != null) values.putAll(d.getValues(deep));
        for (Map.Entry<String, Object> e : map.entrySet()) {
            values.put(e.getKey(), e.getValue());
            if (deep && e.getValue() instanceof MemorySection) {
                for (Map.Entry<String, Object> s : ((MemorySection) e.getValue()).getValues(true).entrySet()) {
                    values.put(e.getKey() + "." + s.getKey(), s.getValue());
                }
            }
        }
        return values;
    }

    @Override
    public Object get(String path) {
        Object v = get(path, null);
        if (v != null) return v;
        ConfigurationSection d = root.getDefaultsRoot();
        if (d == null) return null;
        return d.get(fullPath.isEmpty() ? path : fullPath + "." + path);
    }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        int dot = path.indexOf('.');
        if (dot < 0) {
            Object v = map.get(path);
            return v == null ? def : v;
        }
        Object child = map.get(path.substring(0, dot));
        if (!(child instanceof MemorySection)) return def;
        return ((MemorySection) child).get(path.substring(dot + 1), def);
    }

    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) map.remove(path);
            else if (value instanceof Map) createSection(path, (Map<?, ?>) value);
            else map.put(path, value);
            return;
        }
        String key = path.substring(0, dot);
        Object child = map.get(key);
        if (!(child instanceof MemorySection)) {
            if (value == null) return;
            child = new MemorySection(this, key);
            map.put(key, child);
        }
        ((MemorySection) child).set(path.substring(dot + 1), value);
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            MemorySection s = new MemorySection(this, path);
            map.put(path, s);
            return s;
        }
        String key = path.substring(0, dot);
        Object child = map.get(key);
        if (!(child instanceof MemorySection)) {
            child = new MemorySection(this, key);
            map.put(key, child);
        }
        return ((MemorySection) child).createSection(path.substring(dot + 1));
    }

    @Override
    public ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection s = createSection(path);
        for (Map.Entry<?, ?> e : values.entrySet()) {
            if (e.getValue() instanceof Map) s.createSection(e.getKey().toString(), (Map<?, ?>) e.getValue());
            else s.set(e.getKey().toString(), e.getValue());
        }
        return s;
    }

    @Override public String getString(String path) { return getString(path, null); }

    @Override
    public String getString(String path, String def) {
        Object v = get(path);
        return v != null && !(v instanceof ConfigurationSection) ? v.toString() : def;
    }

    @Override public int getInt(String path) { return getInt(path, 0); }

    /**
     * A numeric String such as "12" gives 12 here; Bukkit's getInt accepts only Number values and
     * returns def for strings.
     */
    @Override
    public int getInt(String path, int def) {
        Object v = get(path);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof String) {
            try {
                return Integer.parseInt((String) v);
            } catch (NumberFormatException ignored) {
            }
        }
        return def;
    }

    @Override public boolean getBoolean(String path) { return getBoolean(path, false); }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object v = get(path);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    @Override public List<?> getList(String path) { return getList(path, null); }

    @Override
    public List<?> getList(String path, List<?> def) {
        Object v = get(path);
        return v instanceof List ? (List<?>) v : def;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list == null) return result;
        for (Object o : list) {
            if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) result.add(o.toString());
        }
        return result;
    }

    @Override public ItemStack getItemStack(String path) { return getItemStack(path, null); }

    @Override
    public ItemStack getItemStack(String path, ItemStack def) {
        Object v = get(path);
        return v instanceof ItemStack ? (ItemStack) v : def;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        if (v instanceof ConfigurationSection) return (ConfigurationSection) v;
        Object d = get(path);
        if (d instanceof ConfigurationSection) return createSection(path);
        return null;
    }

    /**
     * A root that is not a FileConfiguration makes this call do nothing; in Bukkit, a root that
     * does not override addDefault throws UnsupportedOperationException.
     */
    @Override
    public void addDefault(String path, Object value) {
        if (root instanceof org.bukkit.configuration.file.FileConfiguration) {
            ((org.bukkit.configuration.file.FileConfiguration) root).addDefault(fullPath.isEmpty() ? path : fullPath + "." + path, value);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + fullPath + "']";
    }
}
