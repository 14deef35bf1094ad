/*
 * A rank stored as a document in the groups collection. It is changed through the setters and
 * written back by update through the group manager of the running plugin.
 */
package net.lorrilia.global.groups;

import java.util.UUID;

import net.lorrilia.global.Global;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

/**
 * A rank: players are compared by weight.
 */
@Entity(value = "groups", noClassnameStored = true)
public class Group {

    /**
     * A random UUID string is given at construction, so a new group has its document id before its
     * first save.
     */
    @Id
    private String uuid = UUID.randomUUID().toString();

    private String name;
    private int weight;
    private String prefix;
    private String suffix;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Saves the whole group on the calling thread through the plugin's group manager.
     */
    public void update() {
        Global.getPl().getGroupManager().update(this);
    }
}
