/*
 * Reads and writes the plugin's config.yml through the plugin's FileConfiguration, which each
 * method fetches again from Global.getPl(). The getters read only the loaded copy. The setters
 * change that copy and then write the whole file through save. A crate is kept under crates.<id>
 * with a name, a content id, a location string and a showname flag. setCrate writes these keys,
 * and getCrates rebuilds crates from them, looking up the content through the crate content
 * manager.
 */
package net.lorrilia.global.storage;

import java.util.ArrayList;
import java.util.List;

import net.lorrilia.global.Global;
import net.lorrilia.global.crates.objects.Crate;
import net.lorrilia.global.crates.objects.CrateContent;
import net.lorrilia.global.utilities.GUtils;

import org.bson.types.ObjectId;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The plugin's config.yml: connections, whitelist and placed crates. Setters save the file at
 * once.
 */
public class Config {

	/**
	 * Writes the default config.yml from the jar only when the data folder has none.
	 */
	public void setup() {
		Global.getPl().saveDefaultConfig();
	}

	private FileConfiguration getConfig() {
		return Global.getPl().getConfig();
	}

	private void save() {
		Global.getPl().saveConfig();
	}

	/**
	 * host, port, user, password
	 */
	public String[] getDbConnection() {
		// The port is read as an int and turned into text; a missing key reads as 0, so that entry
		// becomes "0".
		return new String[] { getConfig().getString("mongodb.host"), String.valueOf(getConfig().getInt("mongodb.port")),
				getConfig().getString("mongodb.user"), getConfig().getString("mongodb.password") };
	}

	/**
	 * host, port
	 */
	public String[] getRedisConnection() {
		return new String[] { getConfig().getString("redis.host"), String.valueOf(getConfig().getInt("redis.port")) };
	}

	public boolean getWhitelistStatus() {
		return getConfig().getBoolean("whitelist.enabled");
	}

	public void setWhitelistStatus(boolean status) {
		getConfig().set("whitelist.enabled", status);
		save();
	}

	public String getWhitelistMsg() {
		return getConfig().getString("whitelist.message");
	}

	public void setWhitelistMsg(String msg) {
		getConfig().set("whitelist.message", msg);
		save();
	}

	public List<String> getWhitelist() {
		return getConfig().getStringList("whitelist.players");
	}

	public void setWhitelist(List<String> list) {
		getConfig().set("whitelist.players", list);
		save();
	}

	/**
	 * Builds every crate kept under crates.<id>; a crate whose content no longer exists is skipped.
	 */
	public List<Crate> getCrates() {
		List<Crate> crates = new ArrayList<>();
		ConfigurationSection section = getConfig().getConfigurationSection("crates");
		// With no crates section yet, the result is an empty list.
		if (section == null) return crates;

		for (String id : section.getKeys(false)) {
			// The stored hex string is turned back into an ObjectId to look the content up.
			CrateContent content = Global.getPl().getCrateContentManager().get(new ObjectId(section.getString(id + ".content")));
			if (content == null) continue;

			Crate crate = new Crate(id, section.getString(id + ".name"), content,
					GUtils.getLocationFromString(section.getString(id + ".location")));
			// showname is applied only when true, so a false or missing key leaves the Crate's own
			// default.
			if (section.getBoolean(id + ".showname")) crate.setShowName(true);
			crates.add(crate);
		}
		return crates;
	}

	public void setCrate(Crate crate) {
		String path = "crates." + crate.getId();
		getConfig().set(path + ".name", crate.getName());
		// Stored as the hex string of the content's ObjectId, the form getCrates parses back.
		getConfig().set(path + ".content", crate.getContent().getId().toHexString());
		getConfig().set(path + ".location", GUtils.getStringFromLocation(crate.getLocation()));
		getConfig().set(path + ".showname", crate.isShowName());
		save();
	}

	public void removeCrate(Crate crate) {
		// Setting the path to null removes the whole crates.<id> section, all four keys at once.
		getConfig().set("crates." + crate.getId(), null);
		save();
	}
}
