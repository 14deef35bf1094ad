/*
 * Declares an economy contract keyed by player name: currency names, account existence, balance
 * and affordability checks, withdrawals and deposits.
 */
package net.lorrilia.global.economy;

public interface EconomyHook {

    String currencyNamePlural();

    String currencyNameSingular();

    boolean hasAccount(String playerName);

    double getBalance(String playerName);

    boolean has(String playerName, double amount);

    void withdrawPlayer(String playerName, double amount);

    void depositPlayer(String playerName, double amount);

}
