// Stand-in for org.bukkit.scheduler.BukkitScheduler (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;

/**
 * Sync tasks run on the host thread when tick() reaches them (delays 0 and 1 both mean the next
 * tick, delay 0 first; within the same due tick, in the order scheduled);
 * async tasks run on worker threads. waitForAsync() lets the host finish pending async work.
 */
public class BukkitScheduler {

    private final class Task implements BukkitTask {
        final int id = ids.incrementAndGet();
        final Plugin plugin;
        final Runnable runnable;
        final boolean async;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        Task(Plugin plugin, Runnable runnable, boolean async, long delay, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.async = async;
            this.period = period;
            this.nextRun = currentTick + Math.max(0, delay);
        }

        @Override public int getTaskId() { return id; }

        @Override
        public void cancel() {
            cancelTask(id);
        }
    }

    private static final class Pending {
        final Future<?> future;
        final long started = System.currentTimeMillis();

        Pending(Future<?> future) {
            this.future = future;
        }
    }

    /** Async work running longer than this is left running in the background. */
    private static final long ASYNC_WAIT_MS = 5000;

    private final AtomicInteger ids = new AtomicInteger();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Pending> pending = new ArrayList<>();
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Scheduler worker");
        t.setDaemon(true);
        return t;
    });
    private volatile long currentTick;
    private volatile Thread mainThread = Thread.currentThread();

    public void setMainThread(Thread thread) {
        this.mainThread = thread;
    }

    private synchronized Task add(Task t) {
        tasks.add(t);
        return t;
    }

    private void submit(Task t) {
        Future<?> f = workers.submit(() -> runSafely(t));
        synchronized (pending) {
            pending.add(new Pending(f));
        }
    }

    private static void runSafely(Task t) {
        try {
            t.runnable.run();
        } catch (Throwable e) {
            host.Out.line("[WARN] Task #" + t.id + " for " + t.plugin.getName() + " generated an exception");
            e.printStackTrace(System.out);
        }
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskLater(plugin, task, 0); }

    /**
     * No check that the plug-in is enabled or that the arguments are non-null; Bukkit throws
     * IllegalPluginAccessException for a disabled plug-in.
     */
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(new Task(plugin, task, false, delay, -1)); }

    /**
     * A negative period becomes 1 here, so the task repeats every tick; Bukkit's scheduler treats
     * a negative period as running once.
     */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(new Task(plugin, task, false, delay, Math.max(1, period))); }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Task t = new Task(plugin, task, true, 0, -1);
        // Starts on a worker at once here, without waiting for a tick; Bukkit's scheduler starts
        // async tasks on its next tick.
        submit(t);
        return t;
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        Task t = new Task(plugin, task, true, delay, Math.max(1, period));
        if (delay <= 0) {
            // With a delay of 0 or less, the first run starts at once here, instead of on the next
            // tick as in Bukkit.
            t.nextRun = currentTick + Math.max(1, period);
            submit(t);
        }
        return add(t);
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return runTaskLater(plugin, task, delay).getTaskId(); }
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return runTaskTimer(plugin, task, delay, period).getTaskId(); }

    public synchronized void cancelTask(int taskId) {
        for (Task t : tasks) {
            if (t.id == taskId) t.cancelled = true;
        }
        tasks.removeIf(t -> t.id == taskId);
    }

    public synchronized void cancelTasks(Plugin plugin) {
        for (Task t : tasks) {
            if (t.plugin == plugin) t.cancelled = true;
        }
        tasks.removeIf(t -> t.plugin == plugin);
    }

    /** Host side: advances one tick, running due sync tasks here and handing due async tasks to workers. */
    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            for (Task t : tasks) {
                if (t.nextRun <= currentTick) due.add(t);
            }
            due.sort((a, b) -> a.nextRun != b.nextRun ? Long.compare(a.nextRun, b.nextRun) : Integer.compare(a.id, b.id));
        }
        for (Task t : due) {
            if (t.cancelled) continue;
            synchronized (this) {
                if (t.period > 0) t.nextRun = currentTick + t.period;
                else tasks.remove(t);
            }
            if (t.async) submit(t);
            else runSafely(t);
        }
    }

    /** Host side: waits until the async work handed out so far is done (or has run for over 5 s). */
    public void waitForAsync() {
        while (true) {
            Pending next = null;
            synchronized (pending) {
                Iterator<Pending> it = pending.iterator();
                while (it.hasNext()) {
                    Pending p = it.next();
                    if (p.future.isDone() || System.currentTimeMillis() - p.started > ASYNC_WAIT_MS) it.remove();
                    else if (next == null) next = p;
                }
            }
            if (next == null) return;
            try {
                next.future.get(Math.max(1, ASYNC_WAIT_MS - (System.currentTimeMillis() - next.started)), TimeUnit.MILLISECONDS);
            } catch (Exception ignored) {
                // done, failed (already printed) or timed out; the loop sorts it out
            }
        }
    }

    public void shutdownWorkers() {
        workers.shutdown();
    }
}
