/*
 * Base class for each MongoDB pool. The constructor opens a client from the configured connection
 * and chooses a database by name. Later, connect builds a Morphia datastore on that same client,
 * ensures indexes and then calls the subclass's hook. getDatastore and getMorphia return null
 * until connect has run.
 */
package net.lorrilia.global.storage.database;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoDatabase;

import java.util.ArrayList;
import java.util.List;

import net.lorrilia.global.Global;

import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.Morphia;

public abstract class PlussyDatabase implements IHookable{

	private static MongoClientURI uri;
	private MongoClient mc;
	private MongoDatabase database;
	private Morphia morphia;
	private Datastore datastore;
	private volatile String db;
	List<ServerAddress> serverAddresses = new ArrayList<ServerAddress>();
	List<MongoCredential> credentials = new ArrayList<MongoCredential>();

	public PlussyDatabase(String db) {
		this.db = db;
		// Expects host, port, user and password at indexes 0 to 3. The port must parse as an int,
		// and the credential is checked against the admin database.
		String[] info = Global.getPl().getConf().getDbConnection();
		serverAddresses.add(new ServerAddress(info[0], Integer.parseInt(info[1])));
		credentials.add(MongoCredential.createCredential(info[2], "admin", info[3].toCharArray()));
		mc = new MongoClient(serverAddresses, credentials);
		database = mc.getDatabase(this.db);
	}

	protected MongoClient getClient() {
		return mc;
	}

	protected Morphia getMorphia() {
		return morphia;
	}

	public Datastore getDatastore() {
		return datastore;
	}

	public synchronized void connect() {
		morphia = new Morphia();
		datastore = morphia.createDatastore(mc, this.db);
		datastore.ensureIndexes();
		hook();
	}

	public void close() {
		mc.close();
	}

	/**
	 * Affects only later connect calls; the database field keeps the name given at construction.
	 */
	public void setDb(String db) {
		this.db = db;
	}

}
