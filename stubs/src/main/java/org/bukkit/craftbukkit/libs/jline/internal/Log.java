// Stand-in for org.bukkit.craftbukkit.libs.jline.internal.Log (jline 2 as shaded in CraftBukkit 1.8.8), written from this project's callers.
package org.bukkit.craftbukkit.libs.jline.internal;

import host.Out;

/** Prints `[LEVEL] message` lines. */
public final class Log {

    private Log() {
    }

    private static void print(String level, Object... messages) {
        StringBuilder sb = new StringBuilder();
        Throwable thrown = null;
        for (Object m : messages) {
            if (m instanceof Throwable) thrown = (Throwable) m;
            else sb.append(m);
        }
        Out.line("[" + level + "] " + sb);
        if (thrown != null) thrown.printStackTrace(System.out);
    }

    public static void info(Object... messages) { print("INFO", messages); }
}
