/*
 * Shows a player a 54-slot menu of their crate keys. Each key id in the cached player's key map is
 * looked up in the crate content manager, and each match becomes a tripwire-hook icon placed in
 * one of the inner slots. Gray panes fill the border, and the close book is given for slot 49 last
 * of all.
 */
package net.lorrilia.global.crates.menus;

import java.util.Collection;

import net.lorrilia.global.Global;
import net.lorrilia.global.crates.objects.CrateContent;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bson.types.ObjectId;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;

public class KeysMenu {

	public static final int SIZE = 6 * 9;
	
	/**
	 * The 26 border slots of the 6x9 grid: rows 0 and 5 in full, plus columns 0 and 8 of rows 1 to
	 * 4.
	 */
	private static int[] empty = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 35, 36, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53};
	/**
	 * The 28 inner slots, columns 1 to 7 of rows 1 to 4, filled in this order.
	 */
	private static int[] slots = new int[] {10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34, 37, 38, 39, 40, 41, 42, 43};
	
	private static ItemStack BACK = new ItemBuilder(Material.BOOK).name("&4&k!!&6&l FECHAR MENU &4&k!!").lore("&bClica para fechares este menu").build();
	private static ItemStack EMPTY = new ItemBuilder(Material.STAINED_GLASS_PANE).data(7).name("").build();
	
	public static void show(Player p) {
		GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);
		
	    InventoryMenuBuilder menu = new InventoryMenuBuilder(SIZE, "As tuas chaves");
	    
	    Collection<ObjectId> keys = gp.getCrateKeys().keySet();
	    
	    int i=0;
	    
	    for(ObjectId k : keys) {
	    	// Stops once all 28 inner slots are used, so any further keys are not shown.
	    	if(i == slots.length) break;
	    	CrateContent cc = Global.getPl().getCrateContentManager().get(k);
	    	
	    	// Ids with no matching content are skipped before i is incremented, so they don't
	    	// leave a gap in the slots.
	    	if(cc == null) continue;
	    	
	    	// Rebuilds each item's icon and prize stacks from their serialized strings.
	    	cc.init();
	    	
	    	// For 3 keys of content "Vip", the label is "&63x Vip".
	    	ItemStack icon = new ItemBuilder(Material.TRIPWIRE_HOOK).name("&6"+gp.getCrateKeys().get(k)+"x "+cc.getName())
	    			.enchantment(Enchantment.DURABILITY, 1)
	    			.removeAtributes().build();
	    	
	    	menu.withItem(slots[i], icon);
	    	
	    	i++;
	    }
	    
	    for(int emp : empty) {
	    	menu.withItem(emp, EMPTY);
	    }
	    
	    // Set after the border loop, so this is the last item given for slot 49; a left or right
	    // click closes the viewer's inventory.
	    menu.withItem(49, BACK, (player, clickType, item) -> {
	        p.closeInventory();
	    }, ClickType.LEFT, ClickType.RIGHT);
	    
	    menu.show(p);
	    
	}
	
	
}
