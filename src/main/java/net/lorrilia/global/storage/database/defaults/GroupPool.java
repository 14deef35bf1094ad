/*
 * Pool with one DAO for Group entities in the global database, the same one GlobalPool uses but
 * through its own client. The DAO exists only after connect.
 */
package net.lorrilia.global.storage.database.defaults;

import net.lorrilia.global.groups.Group;
import net.lorrilia.global.storage.database.PlussyDatabase;

import org.mongodb.morphia.dao.BasicDAO;

public class GroupPool  extends PlussyDatabase {

	private BasicDAO<Group, String> groupDAO;

	public GroupPool() {
		super("global");
	}

	@Override
	public void hook() {
		groupDAO = new BasicDAO<Group, String>(Group.class, this.getDatastore());
	}
	
	public BasicDAO<Group, String> getGroupDAO(){
		return this.groupDAO;
	}

}
