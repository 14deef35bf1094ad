/*
 * Maps one named settings document to a Morphia entity: its values live in a free map edited
 * through getData(), and save() writes the whole entity back through the plugin's settings DAO.
 */
package net.lorrilia.global.storage;

import java.util.HashMap;

import net.lorrilia.global.Global;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

/**
 * Named settings shared by the servers, kept in the globalsettings database.
 */
@Entity(value = "settings", noClassnameStored = true)
public class GlobalSettings {

	@Id
	private String name;

	private HashMap<String, Object> data = new HashMap<>();

	/**
	 * Morphia builds entities through this no-argument constructor when it loads documents.
	 */
	public GlobalSettings() {
	}

	public GlobalSettings(String name) {
		this.name = name;
	}

	public HashMap<String, Object> getData() {
		return data;
	}

	public void save() {
		Global.getPl().getGlobalSettingsPool().getGSettingsDAO().save(this);
	}
}
