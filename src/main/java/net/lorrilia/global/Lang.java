/*
 * Lists fixed player-facing messages in Portuguese, each stored with '&' formatting codes. getStr
 * returns the text run through ChatUtils.colorize, while both sendTo overloads pass the raw text
 * to ChatUtils.msg.
 */
package net.lorrilia.global;

import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public enum Lang {

	INGAMEONLY("&cApenas jogadores podem usar isso"),
	NOPERM("&cNão tens permissão para usar isso"),
	VIPONLY("&cEsta função é apenas para VIP's. Queres ser vip? Podes comprar o teu rank em &ewww.vexo.example/loja");

	private String str;

	Lang(String str){
		this.str = str;
	}

	public String getStr(){
		return ChatUtils.colorize(str);
	}

	public void sendTo(Player p){
		ChatUtils.msg(p, str);
	}

	public void sendTo(CommandSender s){
		ChatUtils.msg(s, str);
	}

}
