/*
 * Four item tiers, each with a coloured display name and a rarity score. Chance is 100 minus the
 * rarity, so EPIC (90) gets 10. getNext and getPrevious step by index and stay put at either end.
 */
package net.lorrilia.global.enums;

public enum Rarity {

	COMMON(0,"&fComum", 0),
	RARE(1,"&9Raro", 60),
	EPIC(2,"&6Épico", 90),
	LEGENDARY(3,"&bLendário", 99);

	private int index;
	private String name;
	private int rarity;
	private int chance;

	private Rarity(int index, String name, int rarity){
		this.index = index;
		this.name = name;
		this.rarity = rarity;
		chance = 100 - rarity;
	}

	public String getName() {
		return name;
	}

	public int getRarity() {
		return rarity;
	}

	public int getChance() {
		return chance;
	}

	public Rarity getNext() {
		// index doubles as the position in values(), so it must match declaration order.
		if (this.index < Rarity.values().length - 1)
			return Rarity.values()[index+1];
		return this;
	}

	public Rarity getPrevious() {
		if (this.index > 0)
			return Rarity.values()[index-1];
		return this;
	}
}
