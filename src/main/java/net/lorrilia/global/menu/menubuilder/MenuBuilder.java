package net.lorrilia.global.menu.menubuilder;

import java.util.HashMap;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;

/**
 * Holds the plugin the menu listeners are registered for, and answers the /mbchat clicks of the
 * chat menus.
 */
public class MenuBuilder implements Listener
{
    private static Plugin plugin;
    /**
     * Chat menu tasks keyed by the id their clickable part sends back as "/mbchat id".
     */
    private static HashMap<Integer, Function<ClickData, Boolean>> chatTasks = new HashMap<>();
    private static int lastChatId;

    public MenuBuilder(Plugin plugin)
    {
        MenuBuilder.plugin = plugin;
        registerEvent(this);
    }

    public static void registerEvent(Listener listener)
    {
        Bukkit.getPluginManager().registerEvents(listener, plugin);
    }

    public static void unregisterEvent(Listener listener)
    {
        HandlerList.unregisterAll(listener);
    }

    /**
     * Stores the task and gives the id for its "/mbchat id" command.
     */
    public static int addChatTask(Function<ClickData, Boolean> task)
    {
        chatTasks.put(++lastChatId, task);
        return lastChatId;
    }

    @EventHandler
    public void onChatClick(PlayerCommandPreprocessEvent e)
    {
        String[] args = e.getMessage().split(" ");
        if (!args[0].equalsIgnoreCase("/mbchat")) return;

        // Never reaches the command map, there is no such command.
        e.setCancelled(true);

        if (args.length < 2) return;
        Function<ClickData, Boolean> task;
        try
        {
            task = chatTasks.get(Integer.parseInt(args[1]));
        }
        catch (NumberFormatException ex)
        {
            return;
        }

        // A chat click has no item; it counts as a left click.
        if (task != null) task.apply(new ClickData(e.getPlayer(), null, ClickType.LEFT));
    }
}
