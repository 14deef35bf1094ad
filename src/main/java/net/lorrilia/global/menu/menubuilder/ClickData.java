package net.lorrilia.global.menu.menubuilder;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * What a menu task gets: who clicked, the clicked item and how. Chat clicks have no item.
 */
public class ClickData
{
    private Player player;
    private ItemStack item;
    private ClickType clickType;

    public ClickData(Player player, ItemStack item, ClickType clickType)
    {
        this.player = player;
        this.item = item;
        this.clickType = clickType;
    }

    public Player getPlayer()
    {
        return player;
    }

    public ItemStack getItem()
    {
        return item;
    }

    public ClickType getClickType()
    {
        return clickType;
    }
}
