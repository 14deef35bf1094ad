/*
 * Callable that, when run, returns the GlobalPlayer it was constructed with. The switch on
 * currency has only a default branch, so both COINS and TOKENS give that same result.
 */
package net.lorrilia.global.threading.tasks;

import java.util.concurrent.Callable;

import net.lorrilia.global.player.GlobalPlayer;

public class GivePlayerMoneyCallable implements Callable<GlobalPlayer> {

	private Currency currencyType;
	private GlobalPlayer globalPlayer = null;
	private long amount = 0;

	public GivePlayerMoneyCallable(Currency currencyType, GlobalPlayer globalPlayer, long amount) {
		this.currencyType = currencyType;
		this.globalPlayer = globalPlayer;
		this.amount = amount;
	}

	@Override
	public GlobalPlayer call() throws Exception {
		switch (currencyType) {
		default:
			return this.globalPlayer; 
		}
	}

}
