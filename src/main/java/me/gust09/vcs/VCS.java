/*
 * Holds the update server's host and port and the running version for Updater; setup fills them
 * from Global's description.
 */
package me.gust09.vcs;

import net.lorrilia.global.Global;

public class VCS {

    public static String IP;
    public static int PORT;
    public static double VERSION;

    public static void setup() {
        VERSION = Double.parseDouble(Global.getPl().getDescription().getVersion());
        IP = "localhost";
        PORT = 9910;
    }

}
