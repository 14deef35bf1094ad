/*
 * Gives CRUD access to Group documents through the group pool's Morphia DAO, with a HashMap cache
 * keyed by group uuid. Only getCached reads the cache; the other lookups always query the
 * database. update and delete write to the database first and then keep the cache in step.
 */
package net.lorrilia.global.groups;

import java.util.HashMap;

import net.lorrilia.global.Global;
import net.lorrilia.global.storage.CRUD;
import net.lorrilia.global.storage.database.defaults.GroupPool;

import org.mongodb.morphia.query.Query;

public class GroupManager implements CRUD<Group, String> {
    /**
     * This is set at construction, so the plugin instance and its group pool must exist before a
     * GroupManager is created.
     */
    private GroupPool pool = Global.getPl().getGroupPool();
    private HashMap<String, Group> cache = new HashMap<>();
    @Override
    public Group get(String entry) {
        return pool.getGroupDAO().findOne("uuid", entry);
    }

    /**
     * A miss loads the group and caches it. A null result is not cached, so each lookup of a
     * missing uuid queries the database again.
     */
    public Group getCached(String entry) {
        Group g = cache.get(entry);
        if (g == null) {
            g = get(entry);
            if (g == null) {
                return null;
            }
            cache.put(g.getUuid(), g);
        }
        return g;
    }

    public Group getByName(String name) {
        return pool.getGroupDAO().findOne("name", name);
    }

    /**
     * findOne yields one group even if several share the weight.
     */
    public Group get(int weight) {
        return pool.getGroupDAO().findOne("weight", weight);
    }

    @Override
    public void update(Group entry) {
        pool.getGroupDAO().save(entry);
        cache.put(entry.getUuid(), entry);
    }

    @Override
    public void delete(Group entry) {
        pool.getGroupDAO().delete(entry);
        cache.remove(entry.getUuid());
    }

    @Override
    public Query<Group> query() {
        return pool.getGroupDAO().createQuery();
    }
}
