/*
 * Morphia DAO base for String-keyed entities that stores the name from the entity class's
 * ModelSetttings annotation. A class without that annotation makes the constructor throw
 * NullPointerException.
 */
package net.lorrilia.global.storage.database;

import net.lorrilia.global.storage.Updatable;

import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.dao.BasicDAO;

public abstract class Model<T> extends BasicDAO<T, String> implements Updatable {

	private volatile String name;

	public Model(Class<T> entityClass, Datastore ds) {
		super(entityClass, ds);
		name = entityClass.getAnnotation(ModelSetttings.class).name();
	}
	
	public String getName(){
		return this.name;
	}
}
