package net.lorrilia.global.menu.menubuilder;

import java.util.HashMap;
import java.util.function.Function;

import org.bukkit.entity.Player;

public class ChatMenuBuilder
{
    private String title;
    /**
     * Task keys are slot numbers, the same keys InventoryMenuBuilder uses.
     */
    private HashMap<Integer, Function<ClickData, Boolean>> tasks;
    private String header_footer = "&f&m-----------------------------------------------------";

    public ChatMenuBuilder()
    {
        this.tasks = new HashMap<>();
    }

    public void show(Player player)
    {

    }


    public String getTitle()
    {
        return title;
    }

    public ChatMenuBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    /**
     * Returns the live map, so changes by callers affect this builder.
     */
    public HashMap<Integer, Function<ClickData, Boolean>> getTasks()
    {
        return tasks;
    }
}
