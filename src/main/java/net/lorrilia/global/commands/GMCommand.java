/*
 * Lets a player with the right rank change game mode, either their own or that of another online
 * player, and records each use in the plugin logger. The sender must be a Player, and access is
 * checked before any argument is read. With no argument the mode cycles. One numeric argument from
 * 0 to 3 picks a mode directly, and a second argument applies that number to the named player.
 * Each of these paths ends in a PLog entry holding the resulting mode name.
 */
package net.lorrilia.global.commands;

import java.sql.Timestamp;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.logger.PLog;
import net.lorrilia.global.logger.enums.PlogLevel;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GMCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		if (!(sender instanceof Player)) {
			ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
			return false;
		}
		
		Player p = (Player) sender;
		GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);
		
		// Access passes if the group weight is exactly 80 or GUtils.hasRank(p, 1000) holds. For
		// example, weight 80 without that rank is allowed, but weight 90 without it is refused.
		if (gp.getGroup().getWeight() != 80 && !GUtils.hasRank(p, 1000)) {
			ChatUtils.msg(p, Lang.NOPERM.getStr());
			return false;
		}
		
		// With no argument the mode steps SURVIVAL → CREATIVE → ADVENTURE → SPECTATOR → SURVIVAL,
		// so four calls return a player to the mode they started in.
		if (args.length == 0) {
			if (p.getGameMode() == GameMode.SURVIVAL) {
				p.setGameMode(GameMode.CREATIVE);
				ChatUtils.msg(sender, "&aEstás agora em Modo &2Criativo");
				
			} else if (p.getGameMode() == GameMode.CREATIVE) {
				p.setGameMode(GameMode.ADVENTURE);
				ChatUtils.msg(sender, "&aEstás agora em Modo &2Aventura");
				
			} else if (p.getGameMode() == GameMode.ADVENTURE) {
				p.setGameMode(GameMode.SPECTATOR);
				ChatUtils.msg(sender, "&aEstás agora em Modo &2Spectator");
				
			} else if (p.getGameMode() == GameMode.SPECTATOR) {
				p.setGameMode(GameMode.SURVIVAL);
				ChatUtils.msg(sender, "&aEstás agora em Modo &2Survival");
			}
			
			// The log reads getGameMode() after the switch, so it records the new mode rather than
			// the old one.
			Global.getPl().getPLogger().update(new PLog()
					.setLevel(PlogLevel.INFO)
					.setPlugin("Global")
					.setServer(Global.getPl().getServer().getServerId())
					.setSubject(sender.getName() + " used Gamemode")
					.setMsg(GUtils.getFormTimeAndDate(new Timestamp(System.currentTimeMillis())) + " > " + p.getGameMode().name()));
			
		} else if (args.length == 1) {
			// Only the exact strings "0" to "3" match. Any other value changes nothing, yet the
			// log below still runs and records the unchanged mode.
			if (args[0].equalsIgnoreCase("0")) {
				p.setGameMode(GameMode.SURVIVAL);
				ChatUtils.msg(sender, "&aEstás agora em Modo &2Survival");
				
			} else if (args[0].equalsIgnoreCase("1")) {
				p.setGameMode(GameMode.CREATIVE);
				ChatUtils.msg(sender, "&aEstás agora em Modo &2Criativo");
				
			} else if (args[0].equalsIgnoreCase("2")) {
				p.setGameMode(GameMode.ADVENTURE);
				ChatUtils.msg(sender, "&aEstás agora em Modo &2Aventura");
				
			} else if (args[0].equalsIgnoreCase("3")) {
				p.setGameMode(GameMode.SPECTATOR);
				ChatUtils.msg(sender, "&aEstás agora em Modo &2Spectator");
			}
			
			Global.getPl().getPLogger().update(new PLog()
					.setLevel(PlogLevel.INFO)
					.setPlugin("Global")
					.setServer(Global.getPl().getServer().getServerId())
					.setSubject(sender.getName() + " used Gamemode")
					.setMsg(GUtils.getFormTimeAndDate(new Timestamp(System.currentTimeMillis())) + " > " + p.getGameMode().name()));
			
		} else if (args.length == 2) {
			Player target = null;
			
			// Both lookups go by the typed name. The null check below stops the command whether
			// the player is offline or getPlayer finds no match.
			if (Bukkit.getOfflinePlayer(args[1]).isOnline())
				target = Bukkit.getPlayer(args[1]);
			
			if (target == null) {
				ChatUtils.msg(sender, "&cEsse jogador não está online");
				return false;
			}
			
			// The mode number is read only after the target is known to be online, so an offline
			// name is reported even when the number is invalid.
			if (args[0].equalsIgnoreCase("0")) {
				target.setGameMode(GameMode.SURVIVAL);
				ChatUtils.msg(sender, "&aDefeniste o Modo de Jogo de &2" + target.getName() + "&a para Survival");
				ChatUtils.msg(target, "&aEstás agora em Modo &2Survival");
				
			} else if (args[0].equalsIgnoreCase("1")) {
				target.setGameMode(GameMode.CREATIVE);
				ChatUtils.msg(sender, "&aDefeniste o Modo de Jogo de &2" + target.getName() + "&a para Criativo");
				ChatUtils.msg(target, "&aEstás agora em Modo &2Criativo");
				
			} else if (args[0].equalsIgnoreCase("2")) {
				target.setGameMode(GameMode.ADVENTURE);
				ChatUtils.msg(sender, "&aDefeniste o Modo de Jogo de &2" + target.getName() + "&a para Aventura");
				ChatUtils.msg(target, "&aEstás agora em Modo &2Aventura");
				
			} else if (args[0].equalsIgnoreCase("3")) {
				target.setGameMode(GameMode.SPECTATOR);
				ChatUtils.msg(sender, "&aDefeniste o Modo de Jogo de &2" + target.getName() + "&a para Spectator");
				ChatUtils.msg(target, "&aEstás agora em Modo &2Spectator");
			}
			
			// The subject names both sender and target, and the message holds the target's mode,
			// not the sender's.
			Global.getPl().getPLogger().update(new PLog()
					.setLevel(PlogLevel.INFO)
					.setPlugin("Global")
					.setServer(Global.getPl().getServer().getServerId())
					.setSubject(sender.getName() + " used Gamemode on " + target.getName())
					.setMsg(GUtils.getFormTimeAndDate(new Timestamp(System.currentTimeMillis())) + " > " + target.getGameMode().name()));
		}
				
		return false;
	}
}
