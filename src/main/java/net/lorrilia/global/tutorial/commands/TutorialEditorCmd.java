/*
 * Handles point editing for the tutorial in the player's open editing session. Every subcommand
 * first needs a player sender, a group weight of at least 1000, at least one argument and an open
 * TutorialEditor session. The tutorial is then taken from that session and changed in place, so
 * nothing is stored by the manager until /tutorial save.
 */
package net.lorrilia.global.tutorial.commands;

import net.lorrilia.global.Global;
import net.lorrilia.global.Lang;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.tutorial.objects.TutMsg;
import net.lorrilia.global.tutorial.objects.TutPoint;
import net.lorrilia.global.tutorial.objects.Tutorial;
import net.lorrilia.global.tutorial.objects.TutorialDisplayer;
import net.lorrilia.global.tutorial.objects.TutorialEditor;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TutorialEditorCmd implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player) sender;

        GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);

        if (gp.getGroup().getWeight() < 1000) {
            ChatUtils.msg(p, "&cEste comando apenas pode ser usado por donos");
            return false;
        }

        if (args.length == 0) {
            ChatUtils.msg(p, "&cComando Inválido");
            return false;
        }

        // The session lookup below relies on this check, since TutorialEditor.get returns null for
        // a player with no session.
        if (!TutorialEditor.isEditing(p.getUniqueId().toString())) {
            ChatUtils.msg(p, "&cNão estás a editar um Tutorial");
            return false;
        }

        Tutorial tut = TutorialEditor.get(p.getUniqueId().toString()).getTutorial();

        String arg = args[0];

        if (arg.equalsIgnoreCase("createpoint")) {

            // Adds a point at the player's exact position, including yaw and pitch. It holds one
            // default message whose 10 seconds become a 200-tick delay, so the point lasts 200
            // ticks when played.
            tut.addPoint(new TutPoint(p.getLocation()).addMsgs(new TutMsg(10, "title", "subtitle", "chat")));
            ChatUtils.msg(p, "&aPonto adicionado à tua localização");

        } else if (arg.equalsIgnoreCase("deletepoint")) {

            if (args.length != 2) {
                ChatUtils.msg(p, "&cUso correto: /tutorialeditor deletepoint <index>");
                return false;
            }

            int index;

            try {
                index = Integer.parseInt(args[1]);
            } catch (NumberFormatException ex) {
                ChatUtils.msg(p, "&cO index precisa ser um número");
                return false;
            }

            // Valid indexes run from 0 to size - 1. With 3 points, an index of 3 or -1 is refused
            // here rather than throwing from the list.
            if (index < 0 || index >= tut.getPoints().size()) {
                ChatUtils.msg(p, "&cEsse ponto não existe");
                return false;
            }

            tut.removePoint(index);

            ChatUtils.msg(p, "&aPonto removido com sucesso");
        } else if (arg.equalsIgnoreCase("testpoint")) {
            if (args.length != 2) {
                ChatUtils.msg(p, "&cUso correto: /tutorialeditor testpoint <index>");
                return false;
            }

            int index;

            try {
                index = Integer.parseInt(args[1]);
            } catch (NumberFormatException ex) {
                ChatUtils.msg(p, "&cO index precisa ser um número");
                return false;
            }

            if (index < 0 || index >= tut.getPoints().size()) {
                ChatUtils.msg(p, "&cEsse ponto não existe");
                return false;
            }

            // Plays one point alone by wrapping it in a throwaway Tutorial named temp. The point
            // object is shared, not copied, and the player returns to where they stood when
            // playback ends.
            new TutorialDisplayer(p, new Tutorial("temp").addPoint(tut.getPoints().get(index))).show();

        } else {
            return false;
        }

        return true;
    }
}
