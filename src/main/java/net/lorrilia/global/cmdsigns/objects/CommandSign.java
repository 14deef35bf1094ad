/*
 * Holds one command sign: its block location, kept as a GUtils string so GsonStorage can save it,
 * and an ordered list of command texts. getLocation turns the string back into a new Location on
 * each call.
 */
package net.lorrilia.global.cmdsigns.objects;

import java.util.ArrayList;
import java.util.List;

import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Location;

public class CommandSign {

    private String location;

    private List<String> cmds = new ArrayList<>();

    public CommandSign(Location location, String... cmds) {
        this.location = GUtils.getStringFromLocation(location);
        for(String c : cmds){
            this.cmds.add(c);
        }
    }

    public Location getLocation() {
        return GUtils.getLocationFromString(location);
    }

    public void setLocation(Location location) {
        this.location = GUtils.getStringFromLocation(location);
    }

    public List<String> getCmds() {
        return cmds;
    }

    public void setCmds(List<String> cmds) {
        this.cmds = cmds;
    }

    public void addCmds(String... cmds){
        // setCmds can leave the list null, so it is recreated before adding.
        if(this.cmds == null){
            this.cmds = new ArrayList<>();
        }
        for(String c : cmds){
            this.cmds.add(c);
        }
    }

    public void removeCmds(String... cmds){
        for(String c : cmds){
            this.cmds.remove(c);
        }
    }

}
