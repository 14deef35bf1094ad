/*
 * Declares how to derive a title and description lines from an object of type T.
 */
package net.lorrilia.global.utilities;

public interface Layout<T> {

	String title(T obj);
	String[] description(T obj);
}
