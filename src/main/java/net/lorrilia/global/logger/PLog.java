/*
 * Holds one log entry as a Morphia entity in the "logger" collection, without the class-name
 * field. The setters return the same object so calls can be chained, and save hands the entry to
 * the plugin's logger for storing. millis is taken when the object is built, not when it is saved.
 */
package net.lorrilia.global.logger;

import net.lorrilia.global.Global;
import net.lorrilia.global.logger.enums.PlogLevel;

import org.bson.types.ObjectId;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

@Entity(value = "logger", noClassnameStored = true)
public class PLog {
    // Mongodb id
    @Id
    private ObjectId id;
    // Time when the log was created
    private long millis = System.currentTimeMillis();
    // Logger warning level
    private PlogLevel level;
    // Server name
    private String server;
    // Plugin that the log is from
    private String plugin;
    // The log subject (ex. plugin subAction)
    private String subject;
    // Log message
    private String msg;

    public ObjectId getId() {
        return id;
    }

    public long getMillis() {
        return millis;
    }

    public PlogLevel getLevel() {
        return level;
    }

    /**
     * For example, new PLog().setLevel(level).setMsg("text").save() builds and stores an entry in
     * one statement.
     */
    public PLog setLevel(PlogLevel level) {
        this.level = level;
        return this;
    }

    public String getServer() {
        return server;
    }

    public PLog setServer(String server) {
        this.server = server;
        return this;
    }

    public String getPlugin() {
        return plugin;
    }

    public PLog setPlugin(String plugin) {
        this.plugin = plugin;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public PLog setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public PLog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * Each call passes this same object to the plugin logger's update method, so the stored millis
     * stays the creation time.
     */
    public void save() {
        Global.getPl().getPLogger().update(this);
    }
}
