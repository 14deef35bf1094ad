/*
 * Callback that PlussyDatabase.connect runs once the Morphia datastore exists.
 */
package net.lorrilia.global.storage.database;

interface IHookable {
	public abstract void hook();
}
