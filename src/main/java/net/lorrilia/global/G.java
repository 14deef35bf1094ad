/*
 * Holds shared constants for menus, the tab list and the console: item stacks for filler panes and
 * close or back buttons, currency signs, tab header and footer text, and an ASCII-art banner. The
 * items are built once at class load through ItemBuilder, and the fields are public and static, so
 * every caller gets the same ItemStack instance.
 */
package net.lorrilia.global;

import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class G{

	public static ItemStack MENU_FILLER = new ItemBuilder(Material.STAINED_GLASS_PANE).data(7).name(" ").build();
	/**
	 * Display text uses '&' formatting codes, the same style Lang passes to ChatUtils.
	 */
	public static ItemStack CLOSE_ICON = new ItemBuilder(Material.BOOK).name("&c&lFechar Menu").lore("", "&7Clica aqui para fechares este menu", "").build();
	public static ItemStack BACK_ICON = new ItemBuilder(Material.BOOK).name("&c&lVoltar").lore("", "&7Clica aqui para voltares ao menu anterior", "").build();

	public static String TOKEN_SIGN = "\u16ac";
	public static String MONEY_SIGN = "$", COIN_SIGN = "C";

    public static String TAB_HEADER = "\n&a&m--------------------------------------------------------------&r\n\n" +
            "&e&lVexo Server&r\n";

	public static String TAB_FOOTER = 
			"\n&e&lLinks&r" +
			"\n&7www.vexo.example&r" +
			"\n&7store.vexo.example&r" +
			"\n&7facebook.com/vexo&r" +
			"\n&7youtube.com/vexo&r" +
			"\n&7discord.me/vexo&r" +
			"\n\n&a&m--------------------------------------------------------------&r\n";

	/**
	 * Logged by Global.startup after everything else has been registered.
	 */
	public static String SPLASH =
			"\n__     __" +
					"\n\\ \\   / /  ___  __  __  ___  " +
					"\n \\ \\ / /  / _ \\ \\ \\/ / / _ \\ " +
					"\n  \\ V /  |  __/  >  < | (_) |" +
					"\n   \\_/    \\___| /_/\\_\\ \\___/ ";

}
