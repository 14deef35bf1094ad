// Stand-in for org.bukkit.plugin.PluginLogger (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.plugin;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/** Prints each record as `[PREFIX] message` (non-INFO levels as `[PREFIX] LEVEL: message`) through host.Out. */
public class PluginLogger extends Logger {
    private static final SimpleFormatter FORMAT = new SimpleFormatter();
    private final String prefix;
    private final boolean levelAsPrefix;

    public PluginLogger(Plugin context) {
        this(context.getName(), false);
    }

    /** With levelAsPrefix the line is `[LEVEL] message` (the server logger). */
    public PluginLogger(String prefix, boolean levelAsPrefix) {
        super(prefix, null);
        this.prefix = prefix;
        this.levelAsPrefix = levelAsPrefix;
        setUseParentHandlers(false);
        setLevel(Level.INFO);
    }

    @Override
    public void log(LogRecord record) {
        if (!isLoggable(record.getLevel())) return;
        String msg = FORMAT.formatMessage(record);
        String level = record.getLevel() == Level.WARNING ? "WARN" : record.getLevel().getName();
        if (levelAsPrefix) {
            host.Out.line("[" + level + "] " + msg);
        } else if (record.getLevel() == Level.INFO) {
            host.Out.line("[" + prefix + "] " + msg);
        } else {
            host.Out.line("[" + prefix + "] " + level + ": " + msg);
        }
        if (record.getThrown() != null) record.getThrown().printStackTrace(System.out);
    }
}
