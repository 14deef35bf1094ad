/*
 * Holds one possible crate reward: its rarity weight, an optional permission, console commands, a
 * display icon and a prize stack. The stacks are @NotSaved, so only their serialized strings
 * persist. setIcon and setPrize keep the strings in step, while init rebuilds both stacks from the
 * strings after loading. setSerializedIcon and setSerializedPrize change only the strings, so the
 * stacks stay as they were until init runs.
 */
package net.lorrilia.global.crates.objects;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.lorrilia.global.enums.Rarity;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.mongodb.morphia.annotations.NotSaved;

public class CrateItem {

	/**
	 * Identity used by CrateContent.updateItem to find the entry to replace.
	 */
	private String uuid;
	
	private Rarity rarity;

	private String permission;

	private List<String> commands;

	private String serializedIcon;

	private String serializedPrize;

	@NotSaved
	private ItemStack icon;

	@NotSaved
	private ItemStack prize;

	/**
	 * Defaults are a stone icon and prize, COMMON rarity, no permission and no commands. The
	 * strings are serialized at once, so a new item saves consistently.
	 */
	public CrateItem() {
		this.uuid = UUID.randomUUID().toString();
		this.icon = new ItemStack(Material.STONE);
		this.prize = new ItemStack(Material.STONE);
		this.commands = new ArrayList<>();
		this.rarity = Rarity.COMMON;
		this.permission = "";
		this.serializedIcon = GUtils.serializeItemstack(icon);
		this.serializedPrize = GUtils.serializeItemstack(prize);
	}

	/**
	 * Overwrites both stacks from the strings, which drops any change made to the stack objects
	 * directly rather than through the setters.
	 */
	public void init() {
		this.icon = GUtils.deserializeItemstack(serializedIcon);
		this.prize = GUtils.deserializeItemstack(serializedPrize);
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public ItemStack getIcon() {
		return icon;
	}

	public void setIcon(ItemStack icon) {
		this.icon = icon;
		this.serializedIcon = GUtils.serializeItemstack(this.icon);
	}

	public Rarity getRarity() {
		return rarity;
	}

	public void setRarity(Rarity rarity) {
		this.rarity = rarity;
	}

	public void incRarity() {
		// Moves to whatever rarity getNext returns; the draw in Crate.open then gives this item
		// that rarity's chance.
		this.rarity = rarity.getNext();
	}

	public void decRarity() {
		this.rarity = rarity.getPrevious();
	}

	public ItemStack getPrize() {
		return prize;
	}

	public void setPrize(ItemStack prize) {
		this.prize = prize;
		this.serializedPrize = GUtils.serializeItemstack(this.prize);
	}

	public String getSerializedIcon() {
		return serializedIcon;
	}

	public void setSerializedIcon(String serializedIcon) {
		// Doesn't refresh icon; call init for the stack to match.
		this.serializedIcon = serializedIcon;
	}

	public String getSerializedPrize() {
		return serializedPrize;
	}

	public void setSerializedPrize(String serializedPrize) {
		this.serializedPrize = serializedPrize;
	}

	public List<String> getCommands() {
		return commands;
	}

	public void setCommands(List<String> commands) {
		this.commands = commands;
	}

	public void addCommand(String command) {
		this.commands.add(command);
	}

	public void removeCommand(String command) {
		// Removes only the first equal command.
		this.commands.remove(command);
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		// An empty string means Crate.open grants no permission.
		this.permission = permission;
	}
	
	

}
