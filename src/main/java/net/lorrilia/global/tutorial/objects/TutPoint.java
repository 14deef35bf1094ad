/*
 * Describes one stop in a tutorial: a camera position and the messages shown there. The position
 * is kept as a string produced by GUtils and turned back into a new Location on each getLocation
 * call. delay caches the sum of the message delays in ticks, which the displayer uses to space out
 * points.
 */
package net.lorrilia.global.tutorial.objects;

import java.util.ArrayList;
import java.util.List;

import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Location;

public class TutPoint {
    /**
     * Serialized form including yaw and pitch, so the viewer faces the saved direction.
     */
    private String location;
    /**
     * Total ticks for this point; two 10-second messages give 400.
     */
    private long delay;
    private List<TutMsg> msgs;

    public TutPoint(Location location, TutMsg... msgs) {
        this.location = GUtils.getStringFromLocationWithYawPitch(location);
        this.msgs = new ArrayList<>();

        for (TutMsg msg : msgs) {
            this.msgs.add(msg);
        }

        calculateDelay();
    }

    public Location getLocation() {
        return GUtils.getLocationWithYawPitchFromString(this.location);
    }

    public TutPoint setLocation(Location location) {
        this.location = GUtils.getStringFromLocationWithYawPitch(location);
        return this;
    }

    public long getDelay() {
        return this.delay;
    }

    public List<TutMsg> getMsgs() {
        return msgs;
    }

    public TutPoint setMsgs(List<TutMsg> msgs) {
        this.msgs = msgs;
        calculateDelay();
        return this;
    }

    public TutPoint addMsgs(TutMsg... msgs) {
        for (TutMsg msg : msgs) {
            this.msgs.add(msg);
        }

        calculateDelay();

        return this;
    }

    public TutPoint removeMsg(TutMsg msg) {
        this.msgs.remove(msg);
        calculateDelay();
        return this;
    }

    public TutPoint removeMsg(int index) {
        this.msgs.remove(index);
        calculateDelay();
        return this;
    }

    /**
     * Every list-changing method here recomputes the total. Changes made through the list from
     * getMsgs, or to a message's own delay, are counted only after this is called.
     */
    public TutPoint calculateDelay() {
        this.delay = 0L;

        for (TutMsg msg : msgs) {
            this.delay += msg.getDelay();
        }

        return this;
    }
}
