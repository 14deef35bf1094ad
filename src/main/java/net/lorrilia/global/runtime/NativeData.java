package net.lorrilia.global.runtime;

import java.lang.management.ManagementFactory;
import java.util.logging.Logger;

import org.bukkit.Bukkit;

/**
 * Figures of the running server: JVM memory, processors, threads, system load, uptime and online
 * players. Memory figures are in MB.
 */
public class NativeData {

    private static final long MB = 1024 * 1024;

    private Logger logger;
    private Runtime runtime;

    /**
     * @param runtime the runtime to read; null reads this JVM's
     */
    public NativeData(Logger logger, Runtime runtime) {
        this.logger = logger;
        this.runtime = runtime == null ? Runtime.getRuntime() : runtime;
        logger.info("[Global] Runtime: " + getCpus() + " CPUs, " + getMaxMemory() + " MB max memory");
    }

    public long getUsedMemory() {
        return (runtime.totalMemory() - runtime.freeMemory()) / MB;
    }

    public long getMaxMemory() {
        return runtime.maxMemory() / MB;
    }

    public int getCpus() {
        return runtime.availableProcessors();
    }

    public int getThreads() {
        return Thread.activeCount();
    }

    /**
     * System load average of the last minute, or a negative value where the system doesn't give one.
     */
    public double getLoad() {
        return ManagementFactory.getOperatingSystemMXBean().getSystemLoadAverage();
    }

    /**
     * Milliseconds since the JVM started.
     */
    public long getUptime() {
        return ManagementFactory.getRuntimeMXBean().getUptime();
    }

    public int getOnlinePlayers() {
        return Bukkit.getOnlinePlayers().size();
    }

}
