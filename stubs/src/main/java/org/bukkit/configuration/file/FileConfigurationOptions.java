// Stand-in for org.bukkit.configuration.file.FileConfigurationOptions (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyDefaults;
    private String header;

    public boolean copyDefaults() { return copyDefaults; }

    public String header() { return header; }
}
