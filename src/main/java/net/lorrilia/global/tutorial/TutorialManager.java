/*
 * Keeps named tutorials in memory, each backed by one JSON file in a tutorials folder under the
 * plugin's data folder, and tracks which displayer each player is watching. setup stops every
 * running displayer, clears the map and reloads from disk. load parses a file with Gson,
 * recomputes point delays and writes the file straight back. Watchers are keyed by the player's
 * UUID string.
 */
package net.lorrilia.global.tutorial;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.gust09.vcs.utils.Log;

import net.lorrilia.global.Global;
import net.lorrilia.global.tutorial.objects.TutMsg;
import net.lorrilia.global.tutorial.objects.TutPoint;
import net.lorrilia.global.tutorial.objects.Tutorial;
import net.lorrilia.global.tutorial.objects.TutorialDisplayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class TutorialManager implements Listener{

	
	private Gson gson;
	private File folder;
	/**
	 * Keyed by the name read from each tutorial, so when two files hold the same name, the one
	 * loaded later wins.
	 */
	private HashMap<String, Tutorial> tutorials;
	private HashMap<String, TutorialDisplayer> watchers;
	
	public TutorialManager(){
		this.gson = new Gson();
		this.folder = new File(Global.getPl().getDataFolder() + File.separator + "tutorials");
		this.tutorials = new HashMap<>();
		this.watchers = new HashMap<>();
	}
	
	public void setup(){
		// Iterates over a copy so that stop can change watchers without disturbing the loop.
		// watchers itself is not cleared here.
		for(TutorialDisplayer td : new ArrayList<>(this.watchers.values()))
			td.stop();
		this.tutorials.clear();
		
		if(!folder.exists())
			folder.mkdirs();
		
		loadAll();
		
	}
	
	public Tutorial get(String name){
		return this.tutorials.get(name);
	}
	
	@SuppressWarnings("unused")
	private void createDummyTutorial(){
		Tutorial tut = new Tutorial("dummy", 
					new TutPoint(
							new Location(Bukkit.getWorld("hub"), -518, 143, -232, -62, 46), 
							new TutMsg(60, "&6Crates", "&7Ganha coisas yey (zx é gay)", "&7 Um texto a explicar as caixas", "&7 Uma linha que não diz nada só porque sim"),
							new TutMsg(60, null, null, "&7a continuação da explicação aqui", "Again o ZX é gay")
					),
				    new TutPoint(
				    		new Location(Bukkit.getWorld("hub"), -526, 144, -209, -179, -6), 
				    		new TutMsg(60, "&6Castelo Lindo", "&7Vendemos os builders por 5 euros", "&7Olha so que coisa mais linda"),
				    		new TutMsg(60, null, null, "&7Sério, olha pra ele só mais um bocadinho xD")
				    		),
				    new TutPoint(
				    		new Location(Bukkit.getWorld("hub"), -528, 159, -175, 19, -14), 
				    		new TutMsg(60, "&6Mascote", "&7O dragão Cagarol", "&7Ele cospe fuogo", "&7Não te queimes"),
				    		new TutMsg(60, null, null, "&7E manda os peido fedorento"),
				    		new TutMsg(60, null, null, "&7Fim do Tutorial. Obrigado por assistires", "&7A esta explicação de merda :3")
				    )
				);
		this.tutorials.put(tut.getName(), tut);
		this.save(tut);
	}
	
	public void loadAll(){
		// Files for which load returns null are skipped; every other file replaces any tutorial
		// already held under the same name.
		for(File file : folder.listFiles()){
			Tutorial tut = this.load(file);
			if(tut == null) continue;
			this.tutorials.put(tut.getName(), tut);
			Log.info("[Tutorials] loaded: " + tut.getName());
		}
	}
	
	public void saveAll(){
		for(Tutorial tut : this.tutorials.values())
			save(tut);
	}
	
	public Tutorial load(String name){
		File file = new File(folder + File.separator + name + ".json");
		return load(file);
	}

	/**
	 * Returns null when the file does not exist. Otherwise the file is rewritten with the
	 * recomputed delays, so loading also updates it on disk.
	 */
	public Tutorial load(File file){
		if(!file.exists())
			return null;
		
		Tutorial tut = null;
		
		try(FileReader reader = new FileReader(file.getAbsolutePath())){
			tut = gson.fromJson(reader, Tutorial.class);
			// recompute delays, then write the tutorial back
			for(TutPoint point : tut.getPoints())
				point.calculateDelay();
			this.save(tut);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return tut;
	}
	
	public void save(Tutorial tutorial){
		File file = new File(folder + File.separator + tutorial.getName() + ".json");
		
		// If creating the file fails, the error is printed and the save is abandoned. FileWriter
		// then truncates the file, so the new JSON replaces the old contents entirely.
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		
		try(FileWriter fw = new FileWriter(file.getAbsolutePath())){
			fw.write(gson.toJson(tutorial));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false and leaves memory untouched when no file exists. Otherwise it removes the
	 * file, and setup stops every displayer and rebuilds the map from what remains on disk.
	 */
	public boolean delete(Tutorial tutorial){
		File file = new File(folder + File.separator + tutorial.getName() + ".json");
		
		if(file.exists()){
			file.delete();
			this.setup();
			return true;
		}
		
		return false;
	}

	public HashMap<String, TutorialDisplayer> getWatchers() {
		return watchers;
	}

	public void setWatchers(HashMap<String, TutorialDisplayer> watchers) {
		this.watchers = watchers;
	}
	
	public boolean isWatching(Player p){
		return this.watchers.containsKey(p.getUniqueId().toString());
	}
	
	public void addWatcher(Player p, TutorialDisplayer tutorial){
		this.watchers.put(p.getUniqueId().toString(), tutorial);
	}
	
	public void removeWatcher(Player p){
		this.watchers.remove(p.getUniqueId().toString());
	}
	
	public TutorialDisplayer getDisplayerFor(Player p){
		return this.watchers.get(p.getUniqueId().toString());
	}
	
}
