/*
 * Maps click types to runnables in a mutable map; getTask returns null for any type without an
 * entry.
 */
package net.lorrilia.global.menu.menubuilder;

import java.util.HashMap;

import org.bukkit.event.inventory.ClickType;

public class ButtonTask
{
    private HashMap<ClickType, Runnable> tasks = new HashMap<>();

    public HashMap<ClickType, Runnable> getTasks()
    {
        return tasks;
    }

    public Runnable getTask(ClickType type)
    {
        return tasks.get(type);
    }
}
