/*
 * Keeps Vault balances in memory under lower-cased player names, so they are lost when the process
 * ends, while economy plug-ins normally store them on disk. Any player who has played before gets
 * an account at 0 on first lookup.
 */
package host;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

/**
 * The economy plug-in's part (stand-in): real balances per player name (case ignored), kept in
 * memory. As an economy plug-in does on join, every player the server has seen has an account,
 * starting at 0.
 */
public class StandInEconomy implements Economy {

    private final Map<String, Double> balances = new HashMap<>();

    public StandInEconomy() {
    }

    @Override
    public synchronized boolean hasAccount(String playerName) {
        if (!balances.containsKey(key(playerName)) && playerName != null && Bukkit.getServer() != null
                && Bukkit.getOfflinePlayer(playerName).hasPlayedBefore()) {
            balances.put(key(playerName), 0.0);
        }
        return balances.containsKey(key(playerName));
    }

    @Override
    public synchronized double getBalance(String playerName) {
        return balances.getOrDefault(key(playerName), 0.0);
    }

    public synchronized boolean has(String playerName, double amount) {
        return getBalance(playerName) >= amount;
    }

    @Override
    public synchronized EconomyResponse withdrawPlayer(String playerName, double amount) {
        if (!hasAccount(playerName)) return failure(amount, playerName, "Conta inexistente");
        if (amount < 0) return failure(amount, playerName, "Quantia negativa");
        if (!has(playerName, amount)) return failure(amount, playerName, "Dinheiro insuficiente");
        balances.put(key(playerName), getBalance(playerName) - amount);
        return new EconomyResponse(amount, getBalance(playerName), ResponseType.SUCCESS, null);
    }

    @Override
    public synchronized EconomyResponse depositPlayer(String playerName, double amount) {
        if (!hasAccount(playerName)) return failure(amount, playerName, "Conta inexistente");
        if (amount < 0) return failure(amount, playerName, "Quantia negativa");
        balances.put(key(playerName), getBalance(playerName) + amount);
        return new EconomyResponse(amount, getBalance(playerName), ResponseType.SUCCESS, null);
    }

    public String currencyNameSingular() {
        return "$";
    }

    public String currencyNamePlural() {
        return "$";
    }

    private EconomyResponse failure(double amount, String playerName, String error) {
        return new EconomyResponse(amount, getBalance(playerName), ResponseType.FAILURE, error);
    }

    private static String key(String playerName) {
        return playerName == null ? "" : playerName.toLowerCase();
    }
}
