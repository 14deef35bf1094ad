/*
 * Turns clicks on crate blocks into either an open or a read-only view, allows an open only when
 * the player holds a key, moves a crate when its item is placed, and blocks handling of crate
 * armor stands. Both click paths turn the clicked block's location into a string key for
 * CrateManager.getByLoc. They cancel the interact event only when a crate matches. onCrateOpen
 * uses up a key and saves the player, or refuses the open, pushes the player back and cancels the
 * CrateOpenEvent.
 */
package net.lorrilia.global.crates.listeners;

import net.lorrilia.global.Global;
import net.lorrilia.global.crates.CrateManager;
import net.lorrilia.global.crates.events.CrateOpenEvent;
import net.lorrilia.global.crates.menus.CrateContentsViewMenu;
import net.lorrilia.global.crates.objects.Crate;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class CrateListener implements Listener {

    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        final Player p = e.getPlayer();
        // In adventure mode sneaking picks the action, so any click opens the crate unless the
        // player sneaks. In other modes a left click on a block opens it, a right click views it,
        // and air or physical actions do nothing.
        if (p.getGameMode() == GameMode.ADVENTURE) {
            if (p.isSneaking()) openViewer(e);
            else openCrate(e);
        } else if (e.getAction() == Action.LEFT_CLICK_BLOCK) openCrate(e);
        else if(e.getAction() == Action.RIGHT_CLICK_BLOCK) openViewer(e);
    }

    private void openCrate(PlayerInteractEvent e) {
        final Player p = e.getPlayer();
        final Block block = e.getClickedBlock();
        // Air clicks have no block, so they stop here.
        if (block == null) return;
        final Crate crate = Global.getPl().getCrateManager().getByLoc(GUtils.getStringFromLocation(block.getLocation()));
        if (crate == null) return;
        // The click is cancelled before the async hop, so the vanilla effect, such as starting to
        // break the block, does not happen.
        e.setCancelled(true);

        // The GlobalPlayer lookup runs off the main thread, then crate.open is scheduled back onto
        // the main server thread, where Bukkit API calls belong.
        Bukkit.getScheduler().runTaskAsynchronously(Global.getPl(), () -> {
            GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);
            Bukkit.getScheduler().runTask(Global.getPl(), () -> {
                crate.open(p, gp);
            });
        });

    }

    private void openViewer(PlayerInteractEvent e) {
        final Player p = e.getPlayer();
        final Block block = e.getClickedBlock();
        if (block == null) return;
        final Crate crate = Global.getPl().getCrateManager().getByLoc(GUtils.getStringFromLocation(block.getLocation()));
        if (crate == null) return;
        e.setCancelled(true);
        // Viewing always starts at page 1.
        CrateContentsViewMenu.show(p, crate, 1 );
    }

    @EventHandler
    public void onCrateOpen(CrateOpenEvent e) {
        final Player p = e.getPlayer();
        final GlobalPlayer gp = e.getGlobalPlayer();
        final Crate c = e.getCrate();
        // Multiplied onto the negated look direction, so a refused player is pushed one unit
        // opposite to where they face.
        final double knockback = 1;

        // A missing entry and a count of zero or less get the same refusal. For example, a count
        // of 3 uses up a key through removeCrateKey and queues a save, while a count of 0 sends
        // the message and the push.
        if (gp.getCrateKeys().containsKey(c.getContent().getId())) {
            final int amount = gp.getCrateKeys().get(c.getContent().getId());
            if (amount <= 0) {
                ChatUtils.msg(p, "&cNão tens nenhuma chave para esta crate");
                p.setVelocity(p.getLocation().getDirection().multiply(-knockback));
                e.setCancelled(true);
                return;
            }

            gp.removeCrateKey(c.getContent().getId());
            gp.updateAsync();
            // Returning leaves the event uncancelled, so the open goes ahead.
            return;

        }
        ChatUtils.msg(e.getPlayer(), "&cNão tens nenhuma chave para esta crate");
        p.setVelocity(p.getLocation().getDirection().multiply(-knockback));
        e.setCancelled(true);

    }
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        final Player p = e.getPlayer();
        final Block b = e.getBlockPlaced();
        // The item in hand at place time decides the crate. If the item maps to one, that crate
        // moves to the placed block: cache key, hologram and config follow it.
        final ItemStack inHand = p.getItemInHand();
        final Crate c = CrateManager.itemToCrate(inHand);
        if (c == null) return;
        // The unload and hologram delete run while the crate still has its old location, and the
        // recreate, load and save run after setLocation, so each half of the move sees the
        // matching position.
        Global.getPl().getCrateManager().unload(c);
        c.deleteHolo();
        c.setLocation(b.getLocation());
        c.createHolo();
        Global.getPl().getCrateManager().load(c);
        c.update();

    }

    @EventHandler
    public void onEntityClick(PlayerArmorStandManipulateEvent e) {
        final CrateManager cm = Global.getPl().getCrateManager();
        // Only armor stands the crate manager tracks are protected; others behave as usual.
        if (cm.getEntities().contains(e.getRightClicked())) e.setCancelled(true);
    }
}
