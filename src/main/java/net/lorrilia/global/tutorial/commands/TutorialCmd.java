/*
 * Parses the first argument of /tutorial and sends it to one subcommand branch. Each branch checks
 * its own preconditions in order and returns false with a message at the first failure; in Bukkit
 * that also makes the server show the command's usage text. Tutorials are looked up by name in the
 * plugin's tutorial manager, and playback runs through a new TutorialDisplayer. Editing sessions
 * live in TutorialEditor's static map keyed by the player's UUID string, so create or edit opens a
 * session and save closes it.
 */
package net.lorrilia.global.tutorial.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.menu.Confirmation;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.tutorial.objects.Tutorial;
import net.lorrilia.global.tutorial.objects.TutorialDisplayer;
import net.lorrilia.global.tutorial.objects.TutorialEditor;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /tutorial. "watch" is open to every player, while create, edit, save, delete and reload
 * need a group weight of at least 1000. Errors and unknown subcommands return false.
 */
public class TutorialCmd implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players can run this, since every branch needs a Player for messages, location or
        // UUID.
        if (!(sender instanceof Player)) {
            ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player) sender;

        // An empty argument list is rejected before args[0] is read, so no
        // ArrayIndexOutOfBoundsException can occur.
        if (args.length == 0) {
            ChatUtils.msg(p, "&cComando Inválido");
            return false;
        }

        String arg = args[0];

        if (arg.equalsIgnoreCase("watch")) {
            // Exactly two arguments are required, so a tutorial name cannot contain spaces.
            if (args.length != 2) {
                ChatUtils.msg(p, "&cUso correto: /tutorial watch <nome>");
                return false;
            }

            Tutorial tut = Global.getPl().getTutorialManager().get(args[1]);

            if (tut == null) {
                ChatUtils.msg(p, "&cEsse tutorial não existe");
                return false;
            }

            // Construction records the player's current location as the return point; show() then
            // fires the start event and schedules playback.
            new TutorialDisplayer(p, tut).show();
        } else if (arg.equalsIgnoreCase("stop")) {

        } else if (arg.equalsIgnoreCase("create")) {

            GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);

            // Owner check: a group weight below 1000 is refused. It runs before the usage check,
            // so a non-owner never sees the usage hint.
            if (gp.getGroup().getWeight() < 1000) {
                ChatUtils.msg(p, "&cEste comando apenas pode ser usado por donos");
                return false;
            }

            if (args.length != 2) {
                ChatUtils.msg(p, "&cUso correto: /tutorial create <nome>");
                return false;
            }

            // One session per player: a second create or edit while one is open is refused until
            // save removes it.
            if (TutorialEditor.isEditing(p.getUniqueId().toString())) {
                ChatUtils.msg(p, "&cJá estás a editar um Tutorial");
                return false;
            }

            String name = args[1];

            // The editor constructor registers itself in the static session map. The new Tutorial
            // has no points and reaches the manager only on save.
            new TutorialEditor(p, new Tutorial(name));

            ChatUtils.msg(p, "&aEstás agora a editar o tutorial " + name);
        } else if (arg.equalsIgnoreCase("edit")) {

            GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);

            if (gp.getGroup().getWeight() < 1000) {
                ChatUtils.msg(p, "&cEste comando apenas pode ser usado por donos");
                return false;
            }

            if (args.length != 2) {
                ChatUtils.msg(p, "&cUso correto: /tutorial edit <nome>");
                return false;
            }

            if (TutorialEditor.isEditing(p.getUniqueId().toString())) {
                ChatUtils.msg(p, "&cJá estás a editar um Tutorial");
                return false;
            }

            String name = args[1];

            Tutorial tut = Global.getPl().getTutorialManager().get(name);

            if (tut == null) {
                ChatUtils.msg(p, "&cEsse tutorial não existe");
                return false;
            }

            // Edits act on the same Tutorial object the manager returned; no copy is made here.
            new TutorialEditor(p, tut);

            ChatUtils.msg(p, "&aEstás agora a editar o tutorial " + name);
        } else if (arg.equalsIgnoreCase("save")) {
            GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);

            if (gp.getGroup().getWeight() < 1000) {
                ChatUtils.msg(p, "&cEste comando apenas pode ser usado por donos");
                return false;
            }

            // Save needs an open session. The order below matters: the session is read first and
            // removed only after the manager has saved and run setup().
            if (!TutorialEditor.isEditing(p.getUniqueId().toString())) {
                ChatUtils.msg(p, "&cNão estás a editar um Tutorial");
                return false;
            }

            Global.getPl().getTutorialManager().save(TutorialEditor.get(p.getUniqueId().toString()).getTutorial());
            // setup() is the same call the reload branch makes, run here right after saving.
            Global.getPl().getTutorialManager().setup();
            TutorialEditor.remove(p.getUniqueId().toString());

            ChatUtils.msg(p, "&aTutorial salvo!");
        } else if (arg.equalsIgnoreCase("delete")) {

            GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);

            if (gp.getGroup().getWeight() < 1000) {
                ChatUtils.msg(p, "&cEste comando apenas pode ser usado por donos");
                return false;
            }

            if (args.length != 2) {
                ChatUtils.msg(p, "&cUso correto: /tutorial delete <nome>");
                return false;
            }

            String name = args[1];

            Tutorial tut = Global.getPl().getTutorialManager().get(name);

            if (tut == null) {
                ChatUtils.msg(p, "&cEsse tutorial não existe");
                return false;
            }

            // Deletion waits for the player's answer, and nothing happens when it is no. tut is
            // captured by the callback, and the manager's boolean result picks the success or
            // failure message.
            Confirmation.of("Confirma").question("Queres mesmo apagar este tutorial?").show(p, (player, confirmed) -> {
                if (confirmed) {
                    if (Global.getPl().getTutorialManager().delete(tut))
                        ChatUtils.msg(p, "&aTutorial apagado");
                    else ChatUtils.msg(p, "&cNão foi possivel apagar o tutorial");
                }
                return null;
            });

        } else if (arg.equalsIgnoreCase("reload")) {

            GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);

            if (gp.getGroup().getWeight() < 1000) {
                ChatUtils.msg(p, "&cEste comando apenas pode ser usado por donos");
                return false;
            }

            Global.getPl().getTutorialManager().setup();
            ChatUtils.msg(p, "&aTutoriais Recarregados");
        } else {
            return false;
        }

        return true;
    }
}
