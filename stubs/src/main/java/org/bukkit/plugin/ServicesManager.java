// Stand-in for org.bukkit.plugin.ServicesManager (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

/** Service providers by service class; the highest priority one is returned. */
public class ServicesManager {
    /**
     * A concrete list-backed class here, though Bukkit's ServicesManager is an interface the
     * server implements.
     */
    private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

    public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        providers.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    public synchronized void unregisterAll(Plugin plugin) {
        providers.removeIf(p -> p.getPlugin() == plugin);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        RegisteredServiceProvider<T> best = null;
        for (RegisteredServiceProvider<?> p : providers) {
            if (p.getService() == service && (best == null || p.getPriority().compareTo(best.getPriority()) > 0)) {
                best = (RegisteredServiceProvider<T>) p;
            }
        }
        return best;
    }
}
