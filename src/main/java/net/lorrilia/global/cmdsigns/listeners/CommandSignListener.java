/*
 * Makes command signs run their commands on right-click and stops them from being broken. A right
 * click on a sign-type block is looked up in the plugin's CommandSigns map; if a sign is found,
 * the clicking player chats each stored command in list order on the main thread. Breaking a block
 * that is in the map is cancelled with a message.
 */
package net.lorrilia.global.cmdsigns.listeners;

import net.lorrilia.global.Global;
import net.lorrilia.global.cmdsigns.objects.CommandSign;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class CommandSignListener implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent e){

        // The event is read inside an asynchronous task, so the block check and map lookup run off
        // the main server thread.
        Bukkit.getScheduler().runTaskAsynchronously(Global.getPl(), () -> {

            Player p = e.getPlayer();

            Action action = e.getAction();

            if(action == Action.RIGHT_CLICK_BLOCK){

                Block b = e.getClickedBlock();

                // Only materials whose name contains "SIGN" go on, so standing and wall sign
                // materials both pass without being listed.
                if(!b.getType().name().contains("SIGN")){
                    return;
                }

                CommandSign s = Global.getPl().getCommandSigns().get(b.getLocation());

                if(s == null){
                    return;
                }

                //sync now
                Bukkit.getScheduler().runTask(Global.getPl(), () -> {

                    // Each entry is sent as the player's own chat, so entries that begin with a
                    // slash run as that player's commands.
                    for(String cmd : s.getCmds()){
                        p.chat(cmd);
                    }

                });

            }

        });

    }

    @EventHandler
    public void onBreak(BlockBreakEvent e){

        // Uses the same name test as onInteract, so non-sign blocks never reach the map lookup.
        if(!e.getBlock().getType().name().contains("SIGN")){
            return;
        }

        Player p = e.getPlayer();

        if(Global.getPl().getCommandSigns().isCmdSign(e.getBlock().getLocation())){

            // Cancelling keeps the block in place, so its location key in the map still refers to
            // a sign.
            e.setCancelled(true);

            ChatUtils.msg(p, "&cNão podes partir um CommandSign");

        }

    }

}
