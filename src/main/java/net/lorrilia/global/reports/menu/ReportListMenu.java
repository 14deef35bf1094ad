/*
 * Shows staff a paginated menu of unchecked reports from the last hour, newest first, and queries
 * the report store again on every open. Each report becomes a player head in one of the first 45
 * slots. Left-click teleports the viewer to the reported player if that player is online.
 * Right-click marks the report checked under the viewer's name, saves it and rebuilds the page.
 * The bottom row holds the refresh, previous and next buttons, and each button rebuilds the whole
 * menu through setupMenu.
 */
package net.lorrilia.global.reports.menu;

import java.sql.Timestamp;
import java.util.List;

import net.lorrilia.global.Global;
import net.lorrilia.global.reports.objects.ReportEntry;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;

public class ReportListMenu implements Listener {

	public static String TITLE;
	/**
	 * The 45 report slots fill the top five rows; the sixth row keeps slots 47, 49 and 51 for
	 * buttons.
	 */
	public static int SIZE = 54, PAG_SIZE = 45;

	public static void setupMenu(Player p, int pag) {
		long curr = System.currentTimeMillis();
		// The window is 1000*60*60 = 3,600,000 ms before now, and "-timestamp" sorts in descending
		// order, newest first.
		List<ReportEntry> reports = Global.getPl().getReportManager().query().order("-timestamp")
				.filter("timestamp >=", curr - (1000 * 60 * 60)).filter("checked ==", false)
				.asList();
		TITLE = ChatUtils.colorize("&4&k!!&8 Reports Recentes &4&k!!");
		// The refresh star's stack size shows the current page number.
		ItemStack REFRESH = new ItemBuilder(Material.NETHER_STAR).amount(pag).name("&bAtualizar").build(),
				PREV = new ItemBuilder(Material.SIGN).name("&bPágina Anterior").build(),
				NEXT = new ItemBuilder(Material.SIGN).name("&bPágina Seguinte").build();

		InventoryMenuBuilder menu = new InventoryMenuBuilder(SIZE, TITLE);
		int i = 0;
		for (ReportEntry r : reports) {
			// Page 2 covers report indices 45 to 89, and index 50 lands in slot 5.
			if (i >= (pag - 1) * PAG_SIZE && i < (pag) * PAG_SIZE) {
				if (i < reports.size()) {
					ItemStack REPORT_ICON = new ItemBuilder(Material.SKULL_ITEM).data(3).asSkull()
							.owner(r.getReported()).name("&c&l&n" + r.getReported())
							.lore("", "&f&lQuem reportou:",
									"&e" + r.getSender(),
									"", "&f&lData e Hora:",
									"&e" + GUtils.getFormTimeAndDate(new Timestamp(r.getTimestamp())),
									"", "&f&lServidor:",
									"&e" + r.getServer().toUpperCase(),
									"", "&f&lRazão:",
									"&e" + r.getReason(),
									"", "", "&8Clica com o Bot. Esq. para ires para " + r.getReported(),
									"&8Clica com o Bot. Dir. para apagar o Report", "").build();
					menu.withItem(i - (pag - 1) * PAG_SIZE, REPORT_ICON, (player, clickType, itemStack) -> {
							if (clickType == ClickType.LEFT) {
								p.closeInventory();
								OfflinePlayer offP = Bukkit.getOfflinePlayer(r.getReported());
								// The cast below runs only after isOnline confirms that the name
								// belongs to a connected player.
								if (!offP.isOnline()) {
									ChatUtils.msg(p, "&cVai para o mesmo servidor do jogador para te poderes teleportar para ele");
									return;
								}
								Player target = (Player) offP;
								p.teleport(target);
							} else if (clickType == ClickType.RIGHT) {
								// Once marked checked, the report drops out of the next query,
								// which requires checked == false. Rebuilding the same page then
								// shows the shorter list.
								r.setChecked(true);
								r.setStaff(p.getName());
								r.update();
								setupMenu(p, pag);
							}
						}, ClickType.LEFT, ClickType.RIGHT);
				}
			}
			i++;
		}
		menu.withItem(49, REFRESH, (player, clickType, itemStack) -> setupMenu(p, pag), ClickType.LEFT, ClickType.RIGHT);
		// Next appears only when more than pag*45 reports exist, for example 46 or more on page 1.
		if (reports.size() > pag * PAG_SIZE)
			menu.withItem(51, NEXT, (player, clickType, itemStack) -> {
				setupMenu(p, pag + 1);
			}, ClickType.LEFT, ClickType.RIGHT);
		if (pag > 1)
			menu.withItem(47, PREV, (player, clickType, itemStack) -> setupMenu(p, pag - 1), ClickType.LEFT, ClickType.RIGHT);

		menu.show(p);
	}


}
