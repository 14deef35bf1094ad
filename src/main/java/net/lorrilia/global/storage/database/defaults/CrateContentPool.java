/*
 * Pool over the crates database with one DAO for CrateContent entities keyed by ObjectId. The DAO
 * is built in hook, so getCrateContentDAO returns null until connect has run.
 */
package net.lorrilia.global.storage.database.defaults;

import net.lorrilia.global.crates.objects.CrateContent;
import net.lorrilia.global.storage.database.PlussyDatabase;

import org.bson.types.ObjectId;
import org.mongodb.morphia.dao.BasicDAO;

public class CrateContentPool extends PlussyDatabase {

	private BasicDAO<CrateContent, ObjectId> crateContentDAO;

	public CrateContentPool() {
		super("crates");
	}

	@Override
	public void hook() {
		crateContentDAO = new BasicDAO<CrateContent, ObjectId>(CrateContent.class, this.getDatastore());
	}
	
	public BasicDAO<CrateContent, ObjectId> getCrateContentDAO(){
		return this.crateContentDAO;
	}

}
