// Stand-in for Vault's Economy service, written from this project's callers.
package net.milkbowl.vault.economy;

public interface Economy {

    boolean hasAccount(String playerName);

    double getBalance(String playerName);

    EconomyResponse withdrawPlayer(String playerName, double amount);

    EconomyResponse depositPlayer(String playerName, double amount);
}
