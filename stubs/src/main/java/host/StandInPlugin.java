// Console host: a plain enabled plug-in standing for one the project only needs to see present (BossBarAPI, ...).
package host;

import org.bukkit.plugin.java.JavaPlugin;

public class StandInPlugin extends JavaPlugin {
}
