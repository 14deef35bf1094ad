/*
 * Broadcasts stored multi-line messages to the whole server one after another on a repeating sync
 * task, going back to the first after the last. setup builds a fresh AMStorage, reloads settings
 * and messages from disk, and starts run only when the settings say enabled. The command handler
 * edits list and settings in memory, saves them, then calls setup so the timer restarts with what
 * is on disk.
 */
package net.lorrilia.global.automessage;

import java.util.List;

import net.lorrilia.global.Global;
import net.lorrilia.global.automessage.objects.AMSettings;
import net.lorrilia.global.automessage.objects.AMsg;
import net.lorrilia.global.automessage.storage.AMStorage;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.StringUtils;

import org.bukkit.Bukkit;

public class AutoMessenger {

	private AMSettings settings;
	private AMStorage storage;
	private List<AMsg> list;
	
	private int loop;
	private int timer;
	
	public void setup(){
		// Cancels the task from an earlier setup so a reload does not leave two broadcast tasks
		// running.
		try{stopTimer();}catch(Exception e) {}
		storage = new AMStorage();
		storage.setup();
		
		settings = storage.loadSettings();
		
		list = storage.loadAll();
		
		loop = 0;
		
		if(settings.isEnabled())	run();
	}
	
	public void run(){
		// The first broadcast comes after 20 ticks (one second), then one every minutes*60*20
		// ticks; for 5 minutes that is 6000 ticks.
		timer = Bukkit.getScheduler().scheduleSyncRepeatingTask(Global.getPl(),()->{
			// Nothing is broadcast while there are no messages.
			if(list.isEmpty())	return;
			// Wraps back to the first message once the last one has been sent.
			if(loop >= list.size())	loop = 0;
			try {
				ChatUtils.broadcast(StringUtils.centerString("&6&m----------------------------------------------------"));
				ChatUtils.broadcast("");
				for(String line : list.get(loop).getList()) {
					ChatUtils.broadcast(StringUtils.centerString(line));
				}
				ChatUtils.broadcast("");
				ChatUtils.broadcast(StringUtils.centerString("&6&m----------------------------------------------------"));
			}catch(NullPointerException e) {}
			loop++;
		}, 20L, settings.getMinutes() * 60 * 20);
	}
	
	public void stopTimer(){
		Bukkit.getScheduler().cancelTask(timer);
	}

	public AMSettings getSettings() {
		return settings;
	}

	public void setSettings(AMSettings settings) {
		this.settings = settings;
	}

	public AMStorage getStorage() {
		return storage;
	}

	public void setStorage(AMStorage storage) {
		this.storage = storage;
	}
	
	public List<AMsg> getList() {
		return list;
	}
	
	public boolean contains(String name){
		for(AMsg msg : list){
			if(msg.getName().equalsIgnoreCase(name))
				return true;
		}
		return false;
	}
	
	public AMsg getMsg(String name){
		for(AMsg msg : list){
			if(msg.getName().equalsIgnoreCase(name))
				return msg;
		}
		return null;
	}

	public void setList(List<AMsg> list) {
		this.list = list;
	}

	public void save(){
		storage.saveAll(list);
		storage.saveSettings(settings);
	}
	
}
