// Stand-in for org.bukkit.plugin.RegisteredListener (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/** One @EventHandler method of a listener. */
public class RegisteredListener {
    private final Listener listener;
    private final Method method;
    private final Class<?> eventClass;
    private final EventPriority priority;
    private final Plugin plugin;
    private final boolean ignoreCancelled;

    /**
     * Takes the handler Method directly; Bukkit's constructor takes an EventExecutor instead.
     */
    public RegisteredListener(Listener listener, Method method, Class<?> eventClass, EventPriority priority, Plugin plugin, boolean ignoreCancelled) {
        this.listener = listener;
        this.method = method;
        this.eventClass = eventClass;
        this.priority = priority;
        this.plugin = plugin;
        this.ignoreCancelled = ignoreCancelled;
        method.setAccessible(true);
    }

    public Listener getListener() { return listener; }
    public Plugin getPlugin() { return plugin; }
    public EventPriority getPriority() { return priority; }

    /** Calls the handler; exceptions it throws are printed and swallowed. */
    public void callEvent(Event event) {
        if (!eventClass.isInstance(event)) return;
        if (ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) return;
        // Handler exceptions are printed and swallowed here; Bukkit's callEvent throws
        // EventException, and its plugin manager logs it.
        try {
            method.invoke(listener, event);
        } catch (InvocationTargetException e) {
            host.Out.line("[SEVERE] Could not pass event " + event.getEventName() + " to " + plugin.getName());
            e.getCause().printStackTrace(System.out);
        } catch (IllegalAccessException e) {
            e.printStackTrace(System.out);
        }
    }
}
