/*
 * Holds one timed message step: a title, a subtitle, chat lines and how long the step lasts. The
 * delay is stored in server ticks at 20 per second, so the constructor and setDelay both take
 * seconds while getDelay returns ticks.
 */
package net.lorrilia.global.tutorial.objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TutMsg {
    /**
     * In ticks; 10 seconds is stored as 200.
     */
    private long delay;
    private String title;
    private String subtitle;
    private List<String> msgs;

    public TutMsg(int seconds, String title, String subtitle, String... msgs) {
        this.delay = seconds * 20;
        this.title = title;
        this.subtitle = subtitle;
        // Copied into a resizable ArrayList so addMsg and removeMsg work; a bare Arrays.asList
        // view would reject them.
        this.msgs = new ArrayList<>(Arrays.asList(msgs));
    }

    public long getDelay() {
        return delay;
    }

    /**
     * Takes seconds, not ticks: setDelay(5) stores 100.
     */
    public TutMsg setDelay(long seconds) {
        this.delay = seconds * 20;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TutMsg setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public TutMsg setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public List<String> getMsgs() {
        return msgs;
    }

    public TutMsg setMsgs(List<String> msgs) {
        this.msgs = msgs;
        return this;
    }

    public TutMsg addMsg(String msg) {
        this.msgs.add(msg);
        return this;
    }

    public TutMsg setMsg(int index, String msg) {
        this.msgs.set(index, msg);
        return this;
    }

    /**
     * Removes the first line equal to msg; the int overload below removes by position instead.
     */
    public TutMsg removeMsg(String msg) {
        this.msgs.remove(msg);
        return this;
    }

    public TutMsg removeMsg(int index) {
        this.msgs.remove(index);
        return this;
    }
}
