/*
 * Callback for an item click that receives the player, the click type and the clicked item.
 */
package net.lorrilia.global.menu.menubuilder;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public interface ItemListener
{
    void onInteract(Player clicker, ClickType type, ItemStack item);
}
