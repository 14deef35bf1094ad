package net.lorrilia.global.storage;

/**
 * Something that saves itself.
 */
public interface Updatable {

	void update();
}
