/*
 * A data-access wrapper for report entries. It delegates lookups, saves, deletes and query
 * creation to a Morphia BasicDAO, taken from the plugin's global pool when the manager is
 * constructed.
 */
package net.lorrilia.global.reports;

import com.mongodb.WriteResult;

import net.lorrilia.global.Global;
import net.lorrilia.global.reports.objects.ReportEntry;
import net.lorrilia.global.storage.CRUD;

import org.bson.types.ObjectId;
import org.mongodb.morphia.dao.BasicDAO;
import org.mongodb.morphia.query.Query;

public class ReportManager implements CRUD<ReportEntry, ObjectId> {

	private BasicDAO<ReportEntry, ObjectId> dao = Global.getPl().getGlobalPool().getReportDAO();

	@Override
	public ReportEntry get(ObjectId id) {
		// Matches the first entry whose "id" field equals the given ObjectId.
		return dao.findOne("id", id);
	}

	@Override
	public void update(ReportEntry entry) {
		// Morphia's save inserts or replaces by id, so this serves both new and changed entries.
		dao.save(entry);
	}

	@Override
	public void delete(ReportEntry entry) {
		dao.delete(entry);
	}

	public WriteResult deleteById(ObjectId id) {
		return dao.deleteById(id);
	}

	@Override
	public Query<ReportEntry> query() {
		return dao.createQuery();
	}
}
