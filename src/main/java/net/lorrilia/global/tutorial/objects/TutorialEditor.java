/*
 * Tracks open tutorial editing sessions in a static map keyed by the player's UUID string. The map
 * is shared by all instances and lasts as long as the class stays loaded.
 */
package net.lorrilia.global.tutorial.objects;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class TutorialEditor {

    private static HashMap<String, TutorialEditor> editing = new HashMap<>();

    private Player p;
    private Tutorial tutorial;

    /**
     * Constructing an editor registers it, replacing any earlier session for the same UUID; a
     * session ends only through remove().
     */
    public TutorialEditor(Player p, Tutorial tutorial) {
        this.p = p;
        this.tutorial = tutorial;
        editing.put(p.getUniqueId().toString(), this);
    }

    public Player getP() {
        return p;
    }

    public void setP(Player p) {
        this.p = p;
    }

    public Tutorial getTutorial() {
        return tutorial;
    }

    public void setTutorial(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    /**
     * Returns null when the player has no open session.
     */
    public static TutorialEditor get(String pUuid) {
        return editing.get(pUuid);
    }

    public static boolean isEditing(String pUuid) {
        return editing.containsKey(pUuid);
    }

    public static void remove(String pUuid) {
        editing.remove(pUuid);
    }

}
