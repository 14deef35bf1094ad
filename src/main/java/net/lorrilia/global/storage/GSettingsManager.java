package net.lorrilia.global.storage;

import net.lorrilia.global.Global;
import net.lorrilia.global.storage.database.defaults.GlobalSettingsPool;

public class GSettingsManager {

	private GlobalSettingsPool pool = Global.getPl().getGlobalSettingsPool();

	/**
	 * The stored settings of that name, or new unsaved ones.
	 */
	public GlobalSettings get(String name) {
		GlobalSettings settings = pool.getGSettingsDAO().get(name);
		if (settings == null) {
			settings = new GlobalSettings(name);
		}
		return settings;
	}
}
