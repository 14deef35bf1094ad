/*
 * Lets a player report someone by choosing a reason from a 27-slot menu. Each report type gets an
 * item, from slot 1 onward in enum order. Clicking one closes the menu and builds a report entry
 * with the type, time, server id, sender, target and optional comment. It then saves the entry
 * asynchronously and publishes it as JSON on the reports Redis channel. Slot 22 holds a cancel
 * button.
 */
package net.lorrilia.global.reports.menu;

import com.google.gson.Gson;

import net.md_5.bungee.api.ChatColor;
import net.lorrilia.global.Global;
import net.lorrilia.global.reports.enums.ReportType;
import net.lorrilia.global.reports.objects.ReportEntry;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;

public class ReportMenu implements Listener {

	public static String TITLE;
	public static int SIZE = 27;

	public static void setupMenu(Player p, String reported) {
		// The empty string passed here means that no comment is stored on the report.
		setupMenu(p, reported, "");
	}

	public static void setupMenu(Player p, String reported, String comment) {
		TITLE = ChatUtils.colorize("&8Reportar " + reported); // a title holds at most 32 characters
		ItemStack CANCEL = new ItemBuilder(Material.BOOK).name("&4&k!!&6&l CANCELAR &4&k!!")
				.lore("", "&bClica para fechares este menu", "").build();

		InventoryMenuBuilder menu = new InventoryMenuBuilder(SIZE, TITLE);

		// Starts at 1, so the seven types fill slots 1 to 7 of the top row.
		int i = 1;
		for (ReportType type : ReportType.values()) {
			ItemStack REP = new ItemBuilder(Material.BARRIER).name(ChatColor.GOLD + type.getName()).build();
			menu.withItem(i, REP, (player, clickType, itemStack) -> {
					p.closeInventory();
					ReportEntry report = new ReportEntry();
					report.setType(type);
					report.setTimestamp(System.currentTimeMillis());
					// The server id is what ReportListMenu later shows, upper-cased, under
					// Servidor.
					report.setServer(Bukkit.getServerId());
					report.setSender(p.getName());
					report.setReported(reported);
					// An empty comment leaves the entry's comment unset instead of storing an
					// empty value.
					if (!comment.isEmpty())
						report.setComment(comment);
					report.updateAsync();
					Global.getPl().getJedisDatabase().publish("reports", new Gson().toJson(report, ReportEntry.class));
				}, ClickType.LEFT, ClickType.RIGHT);
			i++;
		}
		menu.withItem(22, CANCEL, (player, clickType, itemStack) -> p.closeInventory(), ClickType.LEFT, ClickType.RIGHT);
		menu.show(p);
	}


}
