/*
 * Handles the /am command, gated by GUtils.isConsoleOrHasRank with level 90, turning each
 * subcommand into an edit of the AutoMessenger's messages or settings. Edits are made on the
 * in-memory list, written with save (or a file delete), and followed by setup, which reloads
 * everything from disk and restarts the broadcast timer; skipping the write before setup would
 * lose the edit. Argument errors reply and return false, and the other paths return true.
 */
package net.lorrilia.global.automessage.commads;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.automessage.AutoMessenger;
import net.lorrilia.global.automessage.objects.AMsg;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AutoMessageCmd implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(GUtils.isConsoleOrHasRank(sender, 90)){
			if(args.length == 0){
				ChatUtils.msg(sender, "&cUso correto: \n /am reload\n /am on\n /am off\n /am timer <minutes>" +
						"\n /am create <name> <msg>\n /am delete <name>\n /am addline <name> <line>\n /am removeline <name> <lineIndex>" +
						"\n /am editline <name> <index> <line>\n /am save\n /am list");
			}else{
				String arg = args[0];

				AutoMessenger autoMessenger = Global.getPl().getAutoMessenger();

				if(arg.equalsIgnoreCase("reload")){
					// Stopping first ends the running task before settings and messages are
					// reread.
					autoMessenger.stopTimer();
					autoMessenger.setup();
					ChatUtils.msg(sender, "&6AutoMessage Reloaded");
				}else if(arg.equalsIgnoreCase("on")){
					if(!autoMessenger.getSettings().isEnabled()){
						autoMessenger.getSettings().setEnabled(true);
						// Saved before setup because setup rereads settings.json; the new enabled
						// flag takes effect only through that file.
						autoMessenger.save();

						autoMessenger.setup();

						ChatUtils.msg(sender, "&aAutoMessenger ativado");
					}else{
						ChatUtils.msg(sender, "&cAutoMessenger já está ativado");
					}
				}else if(arg.equalsIgnoreCase("off")){
					if(autoMessenger.getSettings().isEnabled()){
						autoMessenger.getSettings().setEnabled(false);
						autoMessenger.save();

						// With enabled now false, setup cancels the old task and starts no new
						// one.
						autoMessenger.setup();

						ChatUtils.msg(sender, "&aAutoMessenger desativado");
					}else{
						ChatUtils.msg(sender, "&cAutoMessenger já está desativado");
					}
				}else if(arg.equalsIgnoreCase("timer")){
					if(args.length != 2){
						ChatUtils.msg(sender, "&cComando inválido");
						return false;
					}

					int timer;

					try{
						// Non-numeric input such as "five" is rejected here rather than stored.
						timer = Integer.parseInt(args[1]);
					}catch(NumberFormatException ex){
						ChatUtils.msg(sender, "&cOs minutos precisam de ser um número");
						return false;
					}

					// Zero or negative minutes would give a repeat period of zero or fewer ticks,
					// so at least 1 is required.
					if(timer < 1){
						ChatUtils.msg(sender, "&cOs minutos precisam de ser pelo menos 1");
						return false;
					}

					// The value becomes the repeat period in minutes.
					autoMessenger.getSettings().setMinutes(timer);
					autoMessenger.save();

					autoMessenger.setup();

					ChatUtils.msg(sender, "&aO timer foi atualizado para &2" + timer + "&a minutos");
				}else if(arg.equalsIgnoreCase("create")){
					if(args.length < 3){
						ChatUtils.msg(sender, "&cComando inválido");
						return false;
					}

					String name = args[1];
					// The first line's text is built by ChatUtils.buildString from the arguments
					// starting at index 2.
					String line = ChatUtils.buildString(args, 2);

					// Names are matched ignoring case, so an existing "Tip" blocks creating "tip".
					if(autoMessenger.contains(name)){
						ChatUtils.msg(sender, "&aJá existe uma mensagem com esse nome");
						return false;
					}

					AMsg msg = new AMsg(name, line);
					// Added to the live list and then saved, because setup discards this list and
					// reloads it from the msgs folder.
					autoMessenger.getList().add(msg);
					autoMessenger.save();

					autoMessenger.setup();

					ChatUtils.msg(sender, "&aMensagem &2"+msg.getName()+"&a adicionada");
				}else if(arg.equalsIgnoreCase("delete")){
					if(args.length < 2){
						ChatUtils.msg(sender, "&cComando inválido");
						return false;
					}

					String name = args[1];
					AMsg msg;

					if((msg = autoMessenger.getMsg(name)) == null){
						ChatUtils.msg(sender, "&cEssa mensagem não foi encontrada");
						return false;
					}

					autoMessenger.getList().remove(msg);
					// Removing the file is what makes the delete last: setup reloads from disk, so
					// a message whose file stayed would come back.
					autoMessenger.getStorage().delete(msg.getName());

					autoMessenger.setup();

					ChatUtils.msg(sender, "&aMensagem &2"+msg.getName()+"&a apagada");
				}else if(arg.equalsIgnoreCase("addline")){
					if(args.length < 3){
						ChatUtils.msg(sender, "&cComando inválido");
						return false;
					}

					String name = args[1];
					String line = ChatUtils.buildString(args, 2);
					AMsg msg;

					if((msg = autoMessenger.getMsg(name)) == null){
						ChatUtils.msg(sender, "&cEssa mensagem não foi encontrada");
						return false;
					}

					msg.getList().add(line);
					autoMessenger.save();

					autoMessenger.setup();

					ChatUtils.msg(sender, "&aMensagem &2"+msg.getName()+"&a editada");
				}else if(arg.equalsIgnoreCase("removeline")){
					if(args.length < 3){
						ChatUtils.msg(sender, "&cComando inválido");
						return false;
					}

					String name = args[1];
					AMsg msg;

					if((msg = autoMessenger.getMsg(name)) == null){
						ChatUtils.msg(sender, "&cEssa mensagem não foi encontrada");
						return false;
					}

					int index;

					try{
						index = Integer.parseInt(args[2]);
					}catch(NumberFormatException ex){
						ChatUtils.msg(sender, "&cO index precisa de ser um número");
						return false;
					}

					// Indexes are zero-based: a message with 3 lines accepts 0, 1 or 2, and
					// anything else is refused before remove could throw.
					if(index < 0 || index >= msg.getList().size()){
						ChatUtils.msg(sender, "&cEssa linha não foi encontrada");
						return false;
					}

					msg.getList().remove(index);
					autoMessenger.save();

					autoMessenger.setup();

					ChatUtils.msg(sender, "&aMensagem &2"+msg.getName()+"&a editada");
				}else if(arg.equalsIgnoreCase("editline")){
					if(args.length < 4){
						ChatUtils.msg(sender, "&cComando inválido");
						return false;
					}

					String name = args[1];
					// The new text starts at index 3, after the name and the line index.
					String line = ChatUtils.buildString(args, 3);
					AMsg msg;

					if((msg = autoMessenger.getMsg(name)) == null){
						ChatUtils.msg(sender, "&cEssa mensagem não foi encontrada");
						return false;
					}

					int index;

					try{
						index = Integer.parseInt(args[2]);
					}catch(NumberFormatException ex){
						ChatUtils.msg(sender, "&cO index precisa de ser um número");
						return false;
					}

					if(index < 0 || index >= msg.getList().size()){
						ChatUtils.msg(sender, "&cEssa linha não foi encontrada");
						return false;
					}

					// Replaces the line in place, so the other lines keep their indexes.
					msg.getList().set(index, line);
					autoMessenger.save();

					autoMessenger.setup();

					ChatUtils.msg(sender, "&aMensagem &2"+msg.getName()+"&a editada");
				}else if(arg.equalsIgnoreCase("save")){
					// Writes the current list and settings without calling setup, so the timer
					// keeps running as it is.
					autoMessenger.save();

					ChatUtils.msg(sender, "&aAutoMessenger salvo");
				}else if(arg.equalsIgnoreCase("list")){
					ChatUtils.msg(sender, "&6AutoMessenger List:");
					// Shows names only, in list order, which is the order the broadcast cycles
					// through.
					for(AMsg msg : autoMessenger.getList()){
						ChatUtils.msg(sender, "&e - " +msg.getName());
					}
				}else{
					ChatUtils.msg(sender, "&cArgumento inválido");
				}
			}
		}else{
			ChatUtils.msg(sender, Lang.NOPERM.getStr());
		}

		// Every path that gets here has replied, so Bukkit shows no usage text after it.
		return true;
	}

}
