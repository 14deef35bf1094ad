/*
 * Keeps the whitelist state in memory: the on/off flag, the kick message and the allowed names.
 * setup loads this state from the plugin config. Each setter then writes its change back through
 * the matching config setter. setup must run before any setter, because config stays null until
 * then. setup also registers the login listener that reads this state.
 */
package net.lorrilia.global.whitelist;

import java.util.List;

import net.lorrilia.global.Global;
import net.lorrilia.global.storage.Config;
import net.lorrilia.global.whitelist.listeners.WhitelistJoinListener;

public class WhitelistModule {

    private boolean active = false;
    private String msg;
    private List<String> list;

    private Config config;

    public void setup() {
        config = Global.getPl().getConf();
        active = config.getWhitelistStatus();
        msg = config.getWhitelistMsg();
        list = config.getWhitelist();

        //activate listener
        Global.getPl().registerListeners(new WhitelistJoinListener());

    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        config.setWhitelistStatus(active);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        config.setWhitelistMsg(msg);
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this module's state
     * before it ever calls setList.
     */
    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
        config.setWhitelist(list);
    }

}
