// Stand-in for org.bukkit.configuration.file.FileConfiguration (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private FileConfiguration defaults;

    public FileConfigurationOptions options() {
        return options;
    }

    @Override
    protected ConfigurationSection getDefaultsRoot() {
        return defaults;
    }

    /**
     * Accepts only a FileConfiguration, where Bukkit's setDefaults takes any Configuration.
     */
    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    @Override
    public void addDefault(String path, Object value) {
        if (defaults == null) defaults = new YamlConfiguration();
        defaults.set(path, value);
    }

    /** With copyDefaults, values only in the defaults are written too. */
    protected void copyDefaultsIn() {
        // The defaults are written into this configuration itself, so after a save they read as
        // its own values; Bukkit only merges them into the saved text.
        if (!options.copyDefaults() || defaults == null) return;
        for (Map.Entry<String, Object> e : defaults.getValues(true).entrySet()) {
            if (!(e.getValue() instanceof ConfigurationSection) && get(e.getKey(), null) == null) set(e.getKey(), e.getValue());
        }
    }

    public abstract String saveToString();

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;

    public void save(File file) throws IOException {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (InputStream in = new FileInputStream(file)) {
            load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int n;
        while ((n = reader.read(buf)) > 0) sb.append(buf, 0, n);
        reader.close();
        loadFromString(sb.toString());
    }
}
