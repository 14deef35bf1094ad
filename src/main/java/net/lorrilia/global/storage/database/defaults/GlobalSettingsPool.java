/*
 * Pool over the globalsettings database with one DAO for String-keyed GlobalSettings entities. The
 * DAO is created in hook, so getGSettingsDAO returns null before connect.
 */
package net.lorrilia.global.storage.database.defaults;

import net.lorrilia.global.storage.GlobalSettings;
import net.lorrilia.global.storage.database.PlussyDatabase;

import org.mongodb.morphia.dao.BasicDAO;

public class GlobalSettingsPool  extends PlussyDatabase {

	private BasicDAO<GlobalSettings, String> settingsDAO;

	public GlobalSettingsPool() {
		super("globalsettings");
	}

	@Override
	public void hook() {
		settingsDAO = new BasicDAO<GlobalSettings, String>(GlobalSettings.class, this.getDatastore());
	}
	
	public BasicDAO<GlobalSettings, String> getGSettingsDAO(){
		return this.settingsDAO;
	}

}
