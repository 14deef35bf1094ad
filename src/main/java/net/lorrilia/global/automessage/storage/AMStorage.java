/*
 * Keeps the auto-message data as JSON files through Gson: settings in automessage/settings.json
 * under the plugin data folder, and one file per message, named after it, in automessage/msgs.
 * setup must create these folders before loadAll, which lists msgs. Missing settings are created
 * with defaults of 5 minutes and disabled, and each loaded message is rewritten to the file for
 * its own name.
 */
package net.lorrilia.global.automessage.storage;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.gust09.vcs.utils.Log;

import net.lorrilia.global.Global;
import net.lorrilia.global.automessage.objects.AMSettings;
import net.lorrilia.global.automessage.objects.AMsg;

public class AMStorage {

	private Gson gson = new Gson();
	
	private File mainFolder;
	private File msgFolder;

	public AMStorage(){
		// Paths are only built here; nothing is created on disk until setup runs.
		mainFolder = new File(Global.getPl().getDataFolder() + File.separator + "automessage");
		msgFolder = new File(mainFolder + File.separator + "msgs");
	}

	public void setup(){
		if(!mainFolder.exists())
			mainFolder.mkdirs();

		if(!msgFolder.exists())
			msgFolder.mkdirs();
	}

	public AMSettings loadSettings(){
		File settingsFile = new File(mainFolder+File.separator+"settings.json");

		if(!settingsFile.exists()){
			// On first run this writes 5 minutes, disabled to disk so the file exists next time.
			AMSettings settings = new AMSettings(5, false);
			saveSettings(settings);
			return settings;
		}else{
			try(FileReader reader = new FileReader(settingsFile.getAbsolutePath())){
				AMSettings settings = gson.fromJson(reader, AMSettings.class);
				if(settings != null) return settings;
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		// Reached only when reading fails or the file is empty; callers then get the defaults.
		return new AMSettings(5, false);
	}

	public void saveSettings(AMSettings settings){
		File file = new File(mainFolder+File.separator+"settings.json");

		// If the file cannot be created, nothing is written and the in-memory settings stay
		// unsaved.
		if(!file.exists()){
			try{
				file.createNewFile();
			}catch(IOException e){
				e.printStackTrace(); return;
			}
		}

		try(FileWriter writer = new FileWriter(file.getAbsolutePath())){
			writer.write(gson.toJson(settings, AMSettings.class));
			writer.flush();
			writer.close();
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	public List<AMsg> loadAll(){
		List<AMsg> list = new ArrayList<>();

		// listFiles returns null when msgFolder is missing, so setup must run first; every file
		// there is tried, and ones that give no message are skipped.
		for(File file : msgFolder.listFiles()){
			AMsg msg = load(file);
			if(msg == null) continue;
			list.add(msg);
			Log.info("[AutoMessage] loaded: "+msg.getName());
		}

		return list;
	}

	public void saveAll(List<AMsg> msgs){
		for(AMsg msg : msgs){
			save(msg);
		}
	}

	/**
	 * Looks up the file by message name, in the same <name>.json form that save writes.
	 */
	public AMsg load(String name){
		File file = new File(msgFolder + File.separator + name + ".json");
		return load(file);
	}

	public AMsg load(File file){
		if(!file.exists())	return null;
		AMsg msg = null;

		try(FileReader reader = new FileReader(file.getAbsolutePath())){
			msg = gson.fromJson(reader, AMsg.class);
			// Loading writes the message back to <name>.json, so a file named differently from its
			// JSON name gains a second copy. An empty file gives no message.
			if(msg != null) save(msg);
		}catch(IOException e){
			e.printStackTrace();
		}

		return msg;
	}

	public void save(AMsg msg){
		File file = new File(msgFolder + File.separator + msg.getName() + ".json");

		if(!file.exists()){
			try{
				file.createNewFile();
			}catch(IOException e){
				e.printStackTrace(); return;
			}
		}

		// FileWriter truncates the file, so a shorter message leaves no old text behind.
		try(FileWriter writer = new FileWriter(file.getAbsolutePath())){
			writer.write(gson.toJson(msg, AMsg.class));
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	public boolean delete(String name){
		// Returns false only when no <name>.json exists.
		File file = new File(msgFolder + File.separator + name + ".json");

		if(file.exists()){
			file.delete();
			return true;
		}else{
			return false;
		}
	}

}
