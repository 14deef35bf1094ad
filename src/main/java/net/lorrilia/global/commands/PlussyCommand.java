/*
 * Abstract base for commands. Bukkit calls onCommand, which passes all arguments unchanged to the
 * subclass's onCmd and returns its result, and subclasses also supply a name through getName.
 */
package net.lorrilia.global.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public abstract class PlussyCommand implements CommandExecutor {


	public PlussyCommand() {
			
	}
	
	
	public abstract boolean onCmd(CommandSender sender, Command command, String label, String[] args);


	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		return onCmd(sender, command, label, args);
	}


	public abstract String getName();
}
