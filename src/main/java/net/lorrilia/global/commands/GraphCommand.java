package net.lorrilia.global.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.runtime.NativeData;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Shows the server's runtime figures from NativeData as small chat bar graphs. Any player may use
 * it.
 */
public class GraphCommand implements CommandExecutor {

    /**
     * Number of bars in a full graph.
     */
    private static final int BARS = 20;

    private Global plugin;

    public GraphCommand(Global plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player) sender;
        NativeData data = plugin.getNativeData();

        // The load graph is full when every processor is busy; a negative load (not given by the
        // system) shows an empty graph.
        double load = Math.max(data.getLoad(), 0);

        ChatUtils.msg(p, "&6&m----------&r &eServidor &6&m----------");
        ChatUtils.msg(p, "&7Memória: " + bar(data.getUsedMemory(), data.getMaxMemory()) + " &f" + data.getUsedMemory() + "/" + data.getMaxMemory() + " MB");
        ChatUtils.msg(p, "&7Carga: " + bar((long) (load * 100), data.getCpus() * 100L) + " &f" + String.format("%.2f", load) + "/" + data.getCpus() + " CPUs");
        ChatUtils.msg(p, "&7Threads: &f" + data.getThreads());
        ChatUtils.msg(p, "&7Jogadores online: &f" + data.getOnlinePlayers());
        ChatUtils.msg(p, "&7Ligado há: &f" + GUtils.millisToStringSmall(data.getUptime()));

        return true;
    }

    /**
     * Green bars for the used part, grey for the rest, e.g. 512 of 1024 gives 10 green and 10 grey.
     */
    private String bar(long value, long max) {
        int full = max <= 0 ? 0 : (int) Math.min(BARS, value * BARS / max);
        StringBuilder sb = new StringBuilder("&a");
        for (int i = 0; i < BARS; i++) {
            if (i == full) sb.append("&8");
            sb.append('|');
        }
        return sb.toString();
    }

}
