/*
 * Pool over the global database that holds DAOs for players, logs and reports, all created in hook
 * once connect has built the datastore. It also acts as an Observer: when an observed GlobalPlayer
 * notifies, update saves that player and reports the save on the server console.
 */
package net.lorrilia.global.storage.database.defaults;

import java.util.Observable;
import java.util.Observer;

import net.lorrilia.global.logger.PLog;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.reports.objects.ReportEntry;
import net.lorrilia.global.storage.database.PlussyDatabase;

import org.bson.types.ObjectId;
import org.bukkit.Bukkit;
import org.mongodb.morphia.dao.BasicDAO;

public class GlobalPool extends PlussyDatabase implements Observer {

	private BasicDAO<GlobalPlayer, String> globalPlayerReg;
	private BasicDAO<PLog, String> logDAO;
	private BasicDAO<ReportEntry, ObjectId> reportDAO;

	public GlobalPool() {
		super("global");
	}

	@Override
	public void hook() {
		globalPlayerReg = new BasicDAO<GlobalPlayer, String>(GlobalPlayer.class, this.getDatastore());
		logDAO = new BasicDAO<PLog, String>(PLog.class, this.getDatastore());
		reportDAO = new BasicDAO<ReportEntry, ObjectId>(ReportEntry.class, this.getDatastore());
	}

	public BasicDAO<GlobalPlayer, String> getGlobalPlayerReg() {
		return this.globalPlayerReg;
	}

	public BasicDAO<PLog, String> getLogDAO() {
		return this.logDAO;
	}

	public BasicDAO<ReportEntry, ObjectId> getReportDAO() {
		return this.reportDAO;
	}

	/**
	 * The observable must be a GlobalPlayer, or the cast throws ClassCastException. Saving relies
	 * on connect having already set globalPlayerReg.
	 */
	@Override
	public void update(Observable o, Object arg) {
		// persist the changed player
		GlobalPlayer player = (GlobalPlayer) o;
		globalPlayerReg.save(player);
		// §c is the red colour code for console text.
		Bukkit.getConsoleSender().sendMessage("§c[GLOBAL] " + player.getUsername() + " data updated.");
	}

}
