/*
 * Handles the /group subcommands create, delete and set, which make, remove and edit groups
 * through the plugin's group manager. The console, or a sender passing GUtils.isConsoleOrHasRank
 * with 1000, may use it. The first argument chooses the subcommand. Each subcommand demands an
 * exact argument count and prints its own usage line otherwise. Every branch that changes a
 * group's fields calls group.update() after setting them.
 */
package net.lorrilia.global.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.groups.Group;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class GroupCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!GUtils.isConsoleOrHasRank(sender, 1000)) {
			sender.sendMessage(Lang.NOPERM.getStr());
			return false;
		}
		
		// A single argument such as "/group create" falls through to the help list, not to the
		// subcommand's usage line.
		if (args.length > 1) {
			
			if (args[0].equalsIgnoreCase("create")) {
				
				// Exactly three arguments are needed. For example, "/group create vip 50" gives
				// name "vip" and weight 50, and a name with spaces cannot be given because each
				// word is a separate argument.
				if (args.length == 3) {
					
					String name = args[1];
					int weight = 0;
					
					try {
						weight = Integer.parseInt(args[2]);
						
					} catch (NumberFormatException ex) {
						sender.sendMessage("Weight precisa ser um número");
						return false;
					}
					
					// The group is only built and updated after the weight parses, so a bad weight
					// leaves nothing created.
					Group group = new Group();
					group.setName(name);
					group.setWeight(weight);
					group.update();
					
					sender.sendMessage("Grupo " + group.getName() + " criado com peso de " + group.getWeight());
					
				} else {
					sender.sendMessage("Uso correto: /group create <nome> <peso>");
				}
				
			} else if (args[0].equalsIgnoreCase("delete")) {
				
				if (args.length == 2) {
					
					String name = args[1];
					
					// A null result from the name lookup stops the command before delete is
					// reached.
					Group group = Global.getPl().getGroupManager().getByName(name);
					
					if (group == null) {
						sender.sendMessage("Esse grupo não foi encontrado");
						return false;
					}
					
					Global.getPl().getGroupManager().delete(group);
					
					sender.sendMessage("Grupo " + group.getName() + " apagado com sucesso");
					
				} else {
					sender.sendMessage("Uso correto: /group delete <nome>");
				}
				
			} else if (args[0].equalsIgnoreCase("set")) {
				
				// The value is args[3] alone, so "/group set vip prefix &a[VIP]" works, but a
				// value containing spaces splits into more words and fails the count of four.
				if (args.length == 4) {
					
					String name = args[1];
					String key = args[2];
					String value = args[3];
					
					Group group = Global.getPl().getGroupManager().getByName(name);
					
					if (group == null) {
						sender.sendMessage("Esse grupo não foi encontrado");
						return false;
					}
					
					// Keys match case-insensitively. An unknown key reaches the final else, which
					// changes nothing and calls no update.
					if (key.equalsIgnoreCase("name")) {
						
						group.setName(value);
						group.update();
						
						sender.sendMessage("Nome atualizado: " + group.getName());
						
					} else if (key.equalsIgnoreCase("weight")) {
						
						int weight = 0;
						
						try {
							weight = Integer.parseInt(value);
							
						} catch (NumberFormatException ex) {
							sender.sendMessage("O peso precisa ser um número");
							return false;
						}
						
						group.setWeight(weight);
						group.update();
						
						sender.sendMessage("Peso atualizado: " + group.getWeight());
						
					} else if (key.equalsIgnoreCase("prefix")) {
						
						group.setPrefix(value);
						group.update();
						
						sender.sendMessage("Prefix atualizado: " + group.getPrefix());
						
					} else if (key.equalsIgnoreCase("suffix")) {
						
						group.setSuffix(value);
						group.update();
						
						sender.sendMessage("Suffix atualizado: " + group.getSuffix());
						
					} else {
						sender.sendMessage("Argumento Inválido");
					}
					
				} else {
					sender.sendMessage("Uso correto: /group set <group> <key> <value>");
				}
			} else {
				sender.sendMessage("Argumento Inválido");
			}
			
		} else {
			sender.sendMessage("Group: ");
			sender.sendMessage(" - Group create <nome> <peso>");
			sender.sendMessage(" - Group delete <nome>");
			sender.sendMessage(" - Group set <grupo> <key> <value>");
		}
		
		return false;
	}

}
