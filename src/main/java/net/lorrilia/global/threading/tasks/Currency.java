/*
 * The two currency kinds that GivePlayerMoneyCallable switches on.
 */
package net.lorrilia.global.threading.tasks;

public enum Currency {
	COINS, TOKENS;
}
