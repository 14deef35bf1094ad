/*
 * Three lifecycle hooks that a plugin module implements, named for loading, starting up and
 * ending.
 */
package net.lorrilia.global.plugin;

public interface IPlugin {

	void load();

	void startup();

	void end();
}
