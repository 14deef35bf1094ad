/*
 * Reads log entries synchronously and saves or deletes them on a Bukkit async task, all through
 * the log DAO of the global pool. The pool is captured when the instance is created, so it must be
 * ready by then.
 */
package net.lorrilia.global.logger.managers;

import net.lorrilia.global.Global;
import net.lorrilia.global.logger.PLog;
import net.lorrilia.global.storage.CRUD;
import net.lorrilia.global.storage.database.defaults.GlobalPool;

import org.bson.types.ObjectId;
import org.bukkit.Bukkit;
import org.mongodb.morphia.query.Query;

/**
 * Stores and looks up log entries, keyed by their id (the hex string of its ObjectId).
 */
public class PLogger implements CRUD<PLog, String>
{
    private GlobalPool pool = Global.getPl().getGlobalPool();

    @Override
    public PLog get(String entry)
    {
        // Throws IllegalArgumentException when the string is not a valid ObjectId hex string.
        return pool.getLogDAO().findOne("_id", new ObjectId(entry));
    }

    @Override
    public void update(PLog entry)
    {
        // Returns before the save finishes, so a get called right after this may still see the old
        // entry.
        Bukkit.getScheduler().runTaskAsynchronously(Global.getPl(), () ->
        {
            pool.getLogDAO().save(entry);
        });
    }

    @Override
    public void delete(PLog entry)
    {
        Bukkit.getScheduler().runTaskAsynchronously(Global.getPl(), () ->
        {
            pool.getLogDAO().delete(entry);
        });
    }

    @Override
    public Query<PLog> query()
    {
        return pool.getLogDAO().createQuery();
    }
}
