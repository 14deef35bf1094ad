// Stand-in for org.bukkit.plugin.PluginManager (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/** Plug-ins by name, and event registration and dispatch through each event class's HandlerList. */
public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** Host side: makes a plug-in known by its name. */
    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public void removePlugin(Plugin plugin) {
        plugins.remove(plugin.getName());
    }

    public void disablePlugin(Plugin plugin) {
        if (plugin instanceof org.bukkit.plugin.java.JavaPlugin && plugin.isEnabled()) {
            ((org.bukkit.plugin.java.JavaPlugin) plugin).setEnabled(false);
            org.bukkit.Bukkit.getScheduler().cancelTasks(plugin);
            org.bukkit.Bukkit.getServicesManager().unregisterAll(plugin);
            org.bukkit.Bukkit.getMessenger().unregisterAll(plugin);
            HandlerList.unregisterAll(plugin);
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : methods(listener.getClass())) {
            EventHandler eh = m.getAnnotation(EventHandler.class);
            if (eh == null || m.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            Class<?> eventClass = m.getParameterTypes()[0];
            getEventListeners(eventClass).register(new RegisteredListener(listener, m, eventClass, eh.priority(), plugin, eh.ignoreCancelled()));
        }
    }

    private static java.util.List<Method> methods(Class<?> c) {
        java.util.List<Method> list = new java.util.ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.isBridge() || m.isSynthetic()) continue;
                String key = m.getName() + java.util.Arrays.toString(m.getParameterTypes());
                if (seen.add(key)) list.add(m);
            }
        }
        return list;
    }

    /** The HandlerList from the static getHandlerList() of the event class or its nearest superclass having one. */
    private static HandlerList getEventListeners(Class<?> type) {
        for (Class<?> c = type; c != null && c != Event.class; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("getHandlerList");
                m.setAccessible(true);
                return (HandlerList) m.invoke(null);
            } catch (NoSuchMethodException ignored) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No static getHandlerList method in " + type.getName());
    }

    /** Runs every handler of the event in priority order; a handler's exception does not stop the others. */
    public void callEvent(Event event) {
        for (RegisteredListener r : event.getHandlers().getRegisteredListeners()) {
            if (!r.getPlugin().isEnabled()) continue;
            r.callEvent(event);
        }
    }
}
