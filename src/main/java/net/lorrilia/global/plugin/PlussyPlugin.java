package net.lorrilia.global.plugin;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Base of the plugins: the server's onLoad, onEnable and onDisable are handed to IPlugin's load,
 * startup and end.
 */
public abstract class PlussyPlugin extends JavaPlugin implements IPlugin {

	@Override
	public void onLoad() {
		load();
	}

	@Override
	public void onEnable() {
		startup();
	}

	@Override
	public void onDisable() {
		end();
	}

	public void registerListeners(Listener... listeners) {
		for (Listener l : listeners) {
			getServer().getPluginManager().registerEvents(l, this);
		}
	}

	public void unregisterListeners(Listener... listeners) {
		for (Listener l : listeners) {
			HandlerList.unregisterAll(l);
		}
	}
}
