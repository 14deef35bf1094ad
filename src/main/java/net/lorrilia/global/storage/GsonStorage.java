/*
 * Serialises objects to JSON with Gson, one file per key, and reads a whole folder back as a list
 * of one type; save, loadAll and delete all work on the folder fixed in the constructor.
 */
package net.lorrilia.global.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lorrilia.global.Global;

/**
 * Keeps each object as <key>.json in a folder of the plugin data folder.
 */
public class GsonStorage {

	private Gson gson = new Gson();

	private File folder;

	public GsonStorage(String folder) {
		this.folder = new File(Global.getPl().getDataFolder() + File.separator + folder);
		if (!this.folder.exists())
			this.folder.mkdirs();
	}

	public void save(String key, Object object) {
		// Overwrites any earlier file of the same key; write errors are only printed.
		try (FileWriter writer = new FileWriter(new File(folder, key + ".json"))) {
			writer.write(gson.toJson(object));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A file that can't be read gives a null entry.
	 */
	public <T> List<T> loadAll(Class<T> type) {
		List<T> list = new ArrayList<>();

		// Every file in the folder is read, whatever its name, in the order listFiles gives, which
		// is not sorted.
		for (File file : folder.listFiles()) {
			try (FileReader reader = new FileReader(file)) {
				list.add(gson.fromJson(reader, type));
			} catch (IOException | JsonParseException e) {
				e.printStackTrace();
				// The null keeps one entry per file, so the list size always equals the file
				// count.
				list.add(null);
			}
		}

		return list;
	}

	public boolean delete(String key) {
		// False when no such file exists or it can't be removed.
		return new File(folder, key + ".json").delete();
	}
}
