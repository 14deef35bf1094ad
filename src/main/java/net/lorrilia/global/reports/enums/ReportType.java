/*
 * Categories a player can pick when reporting, each with the Portuguese label shown on its menu
 * item.
 */
package net.lorrilia.global.reports.enums;

public enum ReportType {

	HACKS_KILLAURA("Hacks (Kill Aura/Forcefield)"),
	HACKS_AB("Hacks (Anti Knockback)"),
	HACKS_FLY("Hacks (Fly)"),
	HACKS_OTHER("Hacks (Outro)"),
	SPAM("Spam/Flood"),
	CAPSLOCK("Capslock"),
	SWEARING("Insultos"),
	;

	private String name;

	ReportType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
