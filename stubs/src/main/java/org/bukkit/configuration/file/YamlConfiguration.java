// Stand-in for org.bukkit.configuration.file.YamlConfiguration (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * YAML on snakeyaml. Serializable objects are written as maps with an "==" type key and read back
 * into objects (ItemStack, ItemMeta, ...).
 */
public class YamlConfiguration extends FileConfiguration {

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        options.setAllowUnicode(true);
        options.setWidth(Integer.MAX_VALUE);
        return new Yaml(options);
    }

    @Override
    public String saveToString() {
        copyDefaultsIn();
        Map<String, Object> data = toPlain(this);
        String header = options().header();
        String prefix = "";
        if (header != null) {
            StringBuilder sb = new StringBuilder();
            for (String line : header.split("\n")) sb.append("# ").append(line).append('\n');
            prefix = sb.append('\n').toString();
        }
        if (data.isEmpty()) return prefix;
        return prefix + yaml().dump(data);
    }

    private static Map<String, Object> toPlain(MemorySection section) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : rawValues(section).entrySet()) out.put(e.getKey(), plain(e.getValue()));
        return out;
    }

    private static Object plain(Object value) {
        if (value instanceof MemorySection) return toPlain((MemorySection) value);
        if (value instanceof ConfigurationSerializable) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY,
                    ConfigurationSerialization.getAlias(((ConfigurationSerializable) value).getClass()));
            for (Map.Entry<String, Object> e : ((ConfigurationSerializable) value).serialize().entrySet()) {
                out.put(e.getKey(), plain(e.getValue()));
            }
            return out;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put(String.valueOf(e.getKey()), plain(e.getValue()));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) out.add(plain(o));
            return out;
        }
        return value;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object loaded;
        try {
            loaded = yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        } catch (ClassCastException e) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        // Leading comment lines are not read back into options().header() here, as Bukkit's loader
        // does.
        map.clear();
        if (loaded == null) return;
        if (!(loaded instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        for (Map.Entry<?, ?> e : ((Map<?, ?>) loaded).entrySet()) {
            Object v = revive(e.getValue());
            String key = String.valueOf(e.getKey());
            if (v instanceof Map) createSection(key, (Map<?, ?>) v);
            else map.put(key, v);
        }
    }

    /** Maps with "==" become objects again, recursively. */
    @SuppressWarnings("unchecked")
    private static Object revive(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put(String.valueOf(e.getKey()), revive(e.getValue()));
            if (out.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY)) {
                try {
                    return ConfigurationSerialization.deserializeObject(out);
                } catch (IllegalArgumentException ex) {
                    return out;
                }
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) value) out.add(revive(o));
            return out;
        }
        return value;
    }

    /** Reads the file; a missing or broken file gives an empty configuration (the error is printed). */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists()) return config;
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            host.Out.line("[SEVERE] Cannot load " + file);
            e.printStackTrace(System.out);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (IOException | InvalidConfigurationException e) {
            host.Out.line("[SEVERE] Cannot load configuration from stream");
            e.printStackTrace(System.out);
        }
        return config;
    }
}
