package net.lorrilia.global.storage;

import org.mongodb.morphia.query.Query;

/**
 * Read, save, delete and query for a stored type T looked up by K.
 */
public interface CRUD<T, K> {

	T get(K entry);

	void update(T entry);

	void delete(T entry);

	Query<T> query();
}
