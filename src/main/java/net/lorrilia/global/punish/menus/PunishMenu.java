/*
 * Builds a paginated 54-slot chest menu that lists every punishment rule for a named target. Rules
 * fill the 28 inner slots of a page. The border slots get the shared filler item, and the bottom
 * row holds the close, previous and next buttons. Clicking a rule publishes a runcmd packet on the
 * bungeecore Redis channel with the rule's action, placeholders filled in, then closes the menu.
 * The page buttons call show again with the next or previous page number, which builds a fresh
 * menu.
 */
package net.lorrilia.global.punish.menus;

import net.lorrilia.global.G;
import net.lorrilia.global.Global;
import net.lorrilia.global.punish.rules.PunishRule;
import net.lorrilia.global.storage.RedisPacket;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;

public class PunishMenu {

	public static String TITLE;
	public static int SIZE = 54;

	/**
	 * These are the border slots of the 6x9 grid: the top row, the outer columns and the bottom
	 * row. Slots 47, 49 and 51 are filled here and later given buttons.
	 */
	private static int[] empty = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 35, 36, 44, 45, 46, 47, 48, 49, 50, 51,
			52, 53 };
	/**
	 * The 28 inner slots, row by row; their count is the page size.
	 */
	private static int[] slots = { 10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34,
			37, 38, 39, 40, 41, 42, 43 };

	public static void show(Player p, String perpName, int pag) {
		TITLE = "Castigar " + perpName; // a title holds at most 32 characters
		ItemStack BACK = new ItemBuilder(Material.BOOK).name("&4&k!!&6&l FECHAR MENU &4&k!!")
				.lore("&7Clica para fechares este menu").build();
		ItemStack PREV = new ItemBuilder(Material.SIGN).name("&bPágina Anterior").build(),
				NEXT = new ItemBuilder(Material.SIGN).name("&bPágina Seguinte").build(), EMPTY = G.MENU_FILLER;
		PunishRule[] rules = PunishRule.values();

		InventoryMenuBuilder menu = new InventoryMenuBuilder(SIZE, TITLE);
		int i = 0;
		for (PunishRule rule : rules) {
			// This is the index window for the page. With 28 slots, page 2 covers rule indices 28
			// to 55, and index 30 maps to slots[2], which is slot 12.
			if (i >= (pag - 1) * slots.length && i < (pag) * slots.length) {
				if (i < rules.length) {
					ItemStack ICON = new ItemBuilder(Material.BARRIER).name("&6" + rule.getName())
							.lore("", "&7Clica para aplicar o castigo", "").build();
					// Each lambda captures its own rule, so every icon sends that rule's command
					// for this target.
					menu.withItem(slots[i - (pag - 1) * slots.length], ICON, (player, clickType, itemStack) -> {
						// The action is sent whole after placeholder replacement. For HACKS with
						// target Bob it becomes "tempban Bob 30 d Cheats:tempbanip Bob 30 d
						// Cheats".
						RedisPacket packet = new RedisPacket()
								.set("name", "runcmd")
								.set("cmd", rule.getAction().replaceAll("!player", perpName).replaceAll("!reason",
										rule.getName()))
								.set("sender", p.getName());
						Global.getPl().getJedisDatabase().publish("bungeecore", packet);
						p.closeInventory();
					}, ClickType.LEFT, ClickType.RIGHT);
				}
			}
			i++;
		}

		for (int emp : empty) {
			menu.withItem(emp, EMPTY);
		}
		menu.withItem(49, BACK, (player, clickType, itemStack) -> p.closeInventory(), ClickType.LEFT, ClickType.RIGHT);
		// Next appears only when rules remain beyond this page. With 9 rules and 28 per page, page
		// 1 has no Next.
		if (rules.length > pag * slots.length)
			menu.withItem(51, NEXT, (player, clickType, itemStack) -> {
				PunishMenu.show(p, perpName, pag + 1);
			}, ClickType.LEFT, ClickType.RIGHT);
		// Previous appears only after page 1, so the page number never goes below 1 through the
		// buttons.
		if (pag > 1)
			menu.withItem(47, PREV, (player, clickType, itemStack) -> {
				PunishMenu.show(p, perpName, pag - 1);
			}, ClickType.LEFT, ClickType.RIGHT);

		menu.show(p);
	}

}
