// Stand-in for org.bukkit.configuration.serialization.ConfigurationSerialization (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.configuration.serialization;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns maps carrying the "==" key back into objects: by a registered alias or a class name, through
 * the class's static deserialize(Map) or valueOf(Map), or a constructor taking a Map.
 */
public class ConfigurationSerialization {
    public static final String SERIALIZED_TYPE_KEY = "==";
    private static final Map<String, Class<? extends ConfigurationSerializable>> ALIASES = new HashMap<>();

    static {
        // Only ItemStack and the ItemMeta alias are registered here; Bukkit's class registers
        // further API types as well.
        registerClass(org.bukkit.inventory.ItemStack.class);
        ALIASES.put("ItemMeta", org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem.class);
    }

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
        ALIASES.put(getAlias(clazz), clazz);
    }

    public static String getAlias(Class<? extends ConfigurationSerializable> clazz) {
        if (org.bukkit.inventory.meta.ItemMeta.class.isAssignableFrom(clazz)) return "ItemMeta";
        return clazz.getName();
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends ConfigurationSerializable> getClassByAlias(String alias) {
        Class<? extends ConfigurationSerializable> c = ALIASES.get(alias);
        if (c != null) return c;
        try {
            Class<?> found = Class.forName(alias);
            if (ConfigurationSerializable.class.isAssignableFrom(found)) return (Class<? extends ConfigurationSerializable>) found;
        } catch (ClassNotFoundException ignored) {
        }
        return null;
    }

    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        Object alias = args.get(SERIALIZED_TYPE_KEY);
        if (alias == null) throw new IllegalArgumentException("No type key in " + args);
        Class<? extends ConfigurationSerializable> clazz = getClassByAlias(alias.toString());
        if (clazz == null) throw new IllegalArgumentException("Unknown serialized type " + alias);
        return deserializeObject(args, clazz);
    }

    /**
     * Any reflection failure throws IllegalArgumentException here; Bukkit logs the error and
     * returns null instead.
     */
    public static ConfigurationSerializable deserializeObject(Map<String, ?> args, Class<? extends ConfigurationSerializable> clazz) {
        try {
            for (String name : new String[] {"deserialize", "valueOf"}) {
                try {
                    Method m = clazz.getMethod(name, Map.class);
                    return (ConfigurationSerializable) m.invoke(null, args);
                } catch (NoSuchMethodException ignored) {
                }
            }
            return clazz.getConstructor(Map.class).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot deserialize " + clazz.getName(), e);
        }
    }
}
