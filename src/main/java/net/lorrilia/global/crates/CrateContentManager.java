package net.lorrilia.global.crates;

import java.util.List;

import net.lorrilia.global.Global;
import net.lorrilia.global.crates.objects.CrateContent;
import net.lorrilia.global.storage.CRUD;
import net.lorrilia.global.storage.database.defaults.CrateContentPool;

import org.bson.types.ObjectId;
import org.mongodb.morphia.query.Query;

/**
 * Crate content manager
 */
public class CrateContentManager implements CRUD<CrateContent, ObjectId> {

    /**
     * Read once in the constructor, so the plugin's pool must exist before this manager is built.
     */
    private CrateContentPool pool;
    public CrateContentManager(){
        pool = Global.getPl().getCrateContentPool();
    }

    /**
     * Create a new CrateContent
     * @param name name
     * @return The Created object
     */
    public CrateContent create(String name){
        // The new entry is saved at once through update(), so the returned object is already
        // stored.
        CrateContent cc = new CrateContent();
        cc.setName(name);
        cc.update();
        return cc;
    }

    /**
     * Get all
     * @return all CrateContents
     */
    public List<CrateContent> getAll(){
        // Loads every stored CrateContent into memory.
        return pool.getCrateContentDAO().find().asList();
    }

    @Override
    public CrateContent get(ObjectId id) {
        return pool.getCrateContentDAO().get(id);
    }

    /**
     * Get by Name
     * @param name CrateContent name
     * @return the CC if found
     */
    public CrateContent getByName(String name){
        // Exact match on the "name" field. Returns null when there is no match.
        return pool.getCrateContentDAO().findOne("name", name);
    }

    @Override
    public void update(CrateContent entry) {
        pool.getCrateContentDAO().save(entry);
    }

    @Override
    public void delete(CrateContent entry) {
        pool.getCrateContentDAO().delete(entry);
    }

    @Override
    public Query<CrateContent> query() {
        return pool.getCrateContentDAO().createQuery();
    }
}
