package me.gust09.vcs.utils;

import java.util.logging.Level;

import org.bukkit.Bukkit;

/**
 * Log lines of the plug-in, "[prefix] message", through the server's logger. Debug lines go at
 * level FINE, which the server's logger leaves out unless its level is lowered.
 */
public class Log {

    public static String prefix = "Global";

    public static void info(String msg) {
        log(Level.INFO, msg);
    }

    public static void warning(String msg) {
        log(Level.WARNING, msg);
    }

    public static void severe(String msg) {
        log(Level.SEVERE, msg);
    }

    public static void debug(String msg) {
        log(Level.FINE, msg);
    }

    private static void log(Level level, String msg) {
        Bukkit.getLogger().log(level, "[" + prefix + "] " + msg);
    }

}
