/*
 * A fixed catalogue of punishments. Each entry pairs a display name, shown in the punish menu and
 * used as the reason, with an action template. The templates use the !player and !reason
 * placeholders. Some chain two commands with a colon, such as a ban followed by an IP ban.
 */
package net.lorrilia.global.punish.rules;

public enum PunishRule {

	THREATS("Ameaças ao Servidor",
			"tempban !player 30 d !reason:tempbanip !player 30 d !reason"),
	GLITCH_ABUSE("Abuso de Bugs",
			"tempban !player 7 d !reason"),
	SERIOUS_GLITCH_ABUSE("Abuso de Bugs Graves",
			"tempban !player 14 d !reason"),
	HACKS("Cheats",
			"tempban !player 30 d !reason:tempbanip !player 30 d !reason"),
	SERVER_ADS("Publicidade a Servidores",
			"ban !player !reason:banip !player !reason"),
	IMPERSONATING_STAFF("Fingir ser Staff",
			"tempban !player 14 d !reason"),
	TRAPS("Uso de Traps",
			"tempban !player 7 d !reason"),
	OFFENSIVE_USERNAME("Username Ofensivo",
			"ban !player !reason"),
	BANNED_MOD("Uso de Mods Proibidos", "tempban !player 7 d !reason");

	private String name, action;

	PunishRule(String name, String action) {
		this.name = name;
		this.action = action;
	}

	public String getName() {
		return name;
	}

	public String getAction() {
		return action;
	}
}
