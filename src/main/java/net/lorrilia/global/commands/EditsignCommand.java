/*
 * Rewrites one line of the sign a player of rank 90 is looking at. The first argument is a line
 * number from 1 to 4, and the remaining arguments form the new text, which is colour-translated
 * before it is set. The sign's block state is then updated so the change shows in the world.
 */
package net.lorrilia.global.commands;

import java.util.HashSet;
import java.util.Set;

import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EditsignCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)){
            ChatUtils.msg(sender, Lang.INGAMEONLY.getStr());
            return false;
        }

        Player p = (Player) sender;

        if(!(GUtils.hasRank(p, 90))){
            ChatUtils.msg(p, Lang.NOPERM.getStr());
            return false;
        }

        // A line number and at least one word of text are both required.
        if(args.length < 2){
            ChatUtils.msg(p, "&cUso Correto: /editsign <linha> <texto>");
            return false;
        }

        String val = ChatUtils.buildString(args, 1);

        int lineIndex;

        try {
            // The user counts lines from 1 and Sign counts from 0, so "/editsign 2 hi" writes
            // index 1.
            lineIndex = Integer.parseInt(args[0])-1;
        }catch(NumberFormatException ex){
            ChatUtils.msg(p, "&cA linha precisa ser um número");
            return false;
        }

        // Only indexes 0 to 3, the four lines of a sign, are accepted; a typed 0 or 5 fails here.
        if(!(lineIndex >= 0 && lineIndex <= 3 ) ){
            ChatUtils.msg(p, "&cA linha precisa ser um número entre 1 e 4");
            return false;
        }

        // Only AIR is treated as see-through, so the ray stops at the first non-air block within
        // 16 blocks.
        Set<Material> materials = new HashSet<>();

        materials.add(Material.AIR);

        Block b = p.getTargetBlock(materials, 16);

        if(b == null){
            ChatUtils.msg(p, "&cNão estás a olhar para nada");
            return false;
        }

        Sign s;

        try {
            // A block whose state is not a sign fails the cast, and the player gets a message
            // instead of an exception.
            s = (Sign) b.getState();
        } catch(ClassCastException ex){
            ChatUtils.msg(p, "&cNão estás a olhar para uma placa");
            return false;
        }

        s.setLine(lineIndex, ChatUtils.colorize(val));

        // setLine changes only the state object; update writes it back to the block.
        s.update();

        ChatUtils.msg(p, "&aPlaca alterada");

        return false;
    }
}
