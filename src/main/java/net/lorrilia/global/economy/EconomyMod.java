/*
 * Constructing it binds the plugin's economy, money and pay commands to one new executor each; it
 * keeps no state of its own.
 */
package net.lorrilia.global.economy;

import net.lorrilia.global.economy.commands.EconomyCmd;
import net.lorrilia.global.economy.commands.MoneyCmd;
import net.lorrilia.global.economy.commands.PayCmd;
import net.lorrilia.global.plugin.PlussyPlugin;

public class EconomyMod {

	public EconomyMod(PlussyPlugin pl) {
		pl.getCommand("economy").setExecutor(new EconomyCmd());
		pl.getCommand("money").setExecutor(new MoneyCmd());
		pl.getCommand("pay").setExecutor(new PayCmd());
	}
}
