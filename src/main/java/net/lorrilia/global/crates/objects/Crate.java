/*
 * Runs a crate placed at a block location, with a hologram above it that is rebuilt whenever it
 * must change. open fires a CrateOpenEvent and, unless a listener cancels it, marks the crate
 * busy, removes the hologram and draws one item with odds weighted by rarity. The draw is followed
 * by scheduled steps. At tick 0 the lid opens and a small armor stand with a chest helmet is
 * launched and spun every tick. At tick 100 an explosion effect plays, the spinning stops and the
 * reward is given and shown. At tick 200 the entities are removed, the lid closes, the hologram
 * returns and busy is cleared. The busy flag blocks overlapping opens and tells setShowName not to
 * rebuild the hologram mid-animation.
 */
package net.lorrilia.global.crates.objects;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.TileEntityChest;
import net.minecraft.server.v1_8_R3.TileEntityEnderChest;
import net.minecraft.server.v1_8_R3.World;
import net.lorrilia.global.Global;
import net.lorrilia.global.crates.events.CrateOpenEvent;
import net.lorrilia.global.enums.Rarity;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Crate {

	/**
	 * Shared by every crate; each accepted open appends its five scheduled tasks here.
	 */
	private static List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	
	private String id;
	private String name;
	
	private CrateContent content;
	
	private Location location;
	
	/**
	 * True from the start of an accepted open until the cleanup task at tick 200.
	 */
	private boolean busy;
	
	/**
	 * Both constructors start this as false, so the first hologram has only the title and the
	 * click line.
	 */
	private boolean showName;
	
	private Hologram holo;
	
	/**
	 * Keeps a given id, such as a loaded one; the other constructor makes a random UUID. The
	 * location must be set with its world, since the hologram is built at once.
	 */
	public Crate(String id,String name, CrateContent content, Location location) {
		this.id = id;
		this.name = name;
		this.content = content;
		this.location = location;
		this.showName = false;
		createHolo();
		content.init();
	}
	
	public Crate(String name, CrateContent content, Location location) {
		this.id = UUID.randomUUID().toString();
		this.name = name;
		this.content = content;
		this.location = location;
		this.showName = false;
		createHolo();
		content.init();
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CrateContent getContent() {
		return content;
	}

	public void setContent(CrateContent content) {
		this.content = content;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}
	
	public void createHolo() {
		// The clone keeps the crate location unchanged; the offset centres the hologram on the
		// block, two blocks up.
		holo = HologramsAPI.createHologram(Global.getPl(), this.location.clone().add(0.5, 2, 0.5));
		holo.appendTextLine(ChatUtils.colorize("&6&lMistery Box"));
		
		if(showName) holo.appendTextLine(ChatUtils.colorize("&b"+this.name));
		
		holo.appendTextLine(ChatUtils.colorize("&7Clica para Abrir!"));
	}
	
	public void deleteHolo() {
		holo.delete();
	}

	public boolean isShowName() {
		return showName;
	}

	/**
	 * Hologram lines are fixed when created, so it is rebuilt to add or drop the name line; while
	 * busy the cleanup of open rebuilds it.
	 */
	public void setShowName(boolean showName) {
		this.showName = showName;
		deleteHolo();
		// While busy, the cleanup task at tick 200 recreates the hologram with the new setting.
		if(!busy) createHolo();
	}
	
	@SuppressWarnings("deprecation")
	public void open (Player p, GlobalPlayer gp) {
		// A second open during the animation is ignored without firing the event.
		if(this.isBusy()) return;
	
		CrateOpenEvent event = new CrateOpenEvent(p, gp, this);
		Bukkit.getPluginManager().callEvent(event);
		
		Random r = new Random();
		
		if(!event.isCancelled()) {
			
			this.setBusy(true);
			deleteHolo();
			
			// Each item index is added once per point of its rarity chance (weighted draw)
			List<Integer> probs = new ArrayList<>();
			
			// With two items of chance 70 and 30, the list gets 70 zeros and 30 ones, so index 0
			// is drawn with odds 70 in 100. indexOf gives the first position holding that item.
			for(CrateItem item : this.content.getItems()) {
				int index = this.content.getItems().indexOf(item);
				
				for(int i=0;i<item.getRarity().getChance();i++) {
					probs.add(index);
				}
				
			}
			
			Collections.shuffle(probs);
			
			// Needs at least one item with a positive chance; otherwise probs is empty and
			// nextInt(0) throws IllegalArgumentException.
			final CrateItem item = this.content.getItems().get(probs.get(r.nextInt(probs.size())));
			
			Location standLocation = this.location.clone().add(0.5,-0.5 ,0.5);
			// One-element arrays let the lambda and the anonymous tasks share values that are set
			// later, since captured locals must be effectively final. entity[0] is the stand and
			// entity[1] is the dropped item.
			Entity[] entity = new Entity[2];
			final ArmorStand[] armorStand = new ArmorStand[1];
			final Item[] dropped = new Item[1];
			final float[] angle = {0.0F};	
			
			// Turns the stand's head by 0.1 radians each tick, using the stand set by the spawn
			// task; it is cancelled at tick 100.
			final BukkitTask rotation = Bukkit.getScheduler().runTaskTimer(Global.getPl(), () -> {
				
				armorStand[0].setHeadPose(new EulerAngle(0,angle[0], 0));
				angle[0]+=0.1;
				}, 1, 1);
			tasks.add(rotation);
				
			String name ="";
			
			// An icon of 3 diamonds with no display name gives "3x DIAMOND"; with a display name,
			// that name is used instead.
			if(item.getIcon().getAmount() > 1) name+=item.getIcon().getAmount()+"x ";
			
			if(item.getIcon().hasItemMeta()) {
				if(!item.getIcon().getItemMeta().hasDisplayName()) {
					name+=item.getIcon().getType().name();
				}else {
					name+=item.getIcon().getItemMeta().getDisplayName();
				}
			}else {
				name+=item.getIcon().getType().name();
			}

			tasks.add(new BukkitRunnable() {
				@Override
				public void run() {
					openChest(true);
					
					entity[0] =  standLocation.getWorld().spawnEntity(standLocation, EntityType.ARMOR_STAND);
					// Registered with the crate manager, then unregistered in the cleanup at tick
					// 200.
					Global.getPl().getCrateManager().addEntity(entity[0]);
					
					armorStand[0] = (ArmorStand) entity[0];
					
					armorStand[0].setCustomName(ChatUtils.colorize("&6&l? ? ?"));
					armorStand[0].setCustomNameVisible(true);
					armorStand[0].setVisible(false);
					armorStand[0].setSmall(true);
					// Gravity on plus an upward velocity of 1 makes the stand hop up; at tick 100
					// gravity is switched off and the stand is moved back over the block.
					armorStand[0].setGravity(true);
					armorStand[0].setHelmet(new ItemStack(Material.CHEST));
					
					armorStand[0].setVelocity(armorStand[0].getVelocity().add(new Vector(0,1,0)));
					
				}
			}.runTaskLater(Global.getPl(), 0));
			
			
			tasks.add(new BukkitRunnable() {
				@Override
				public void run() {
					// A zero-power explosion at the stand serves as the reveal effect.
					standLocation.getWorld().createExplosion(standLocation, 0);
					
					rotation.cancel();
				}
			}.runTaskLater(Global.getPl(), 100));
			
			final String finalName = name;
			
			tasks.add(new BukkitRunnable() {
				@Override
				public void run() {
					
					// Rarities other than COMMON are broadcast to everyone; common wins only
					// message the opener.
					if(item.getRarity() != Rarity.COMMON) {
						ChatUtils.broadcast("&6"+p.getName()+" &7recebeu numa caixa misteriosa: &6"+finalName);
					}else {
						ChatUtils.msg(p, "&7Recebeste &6"+finalName+" &7na caixa misteriosa");
					}
					
					// The icon is dropped 1.5 blocks above the block purely for show.
					entity[1] = location.getWorld().dropItem(location.clone().add(0.5, 1.5, 0.5), item.getIcon());
					Global.getPl().getCrateManager().addEntity(entity[1]);
					entity[1].setVelocity(new Vector(0,0.25,0));
					
					armorStand[0].setGravity(false);
					armorStand[0].teleport(location.clone().add(0.5, 0.5, 0.5));
					armorStand[0].setHelmet(null);
					armorStand[0].setCustomName(ChatColor.GOLD+finalName);
					armorStand[0].setCustomNameVisible(true);
					
					dropped[0] = (Item) entity[1];
					
					// 10000 ticks is far past the removal at tick 200, so the shown item can't be
					// picked up.
					dropped[0].setPickupDelay(10000);
					
					// A prize of AIR means the item gives no inventory reward.
					if(item.getPrize().getType() != Material.AIR) {
						p.getInventory().addItem(item.getPrize());
					}
					
					// An empty string means no permission; otherwise it is added through
					// PermissionsEx and logged.
					if(!item.getPermission().isEmpty()) {
						PermissionUser user = PermissionsEx.getUser(p);
						user.addPermission(item.getPermission());
						Log.info("Adicionada permissão " + item.getPermission() + " a " + p.getName());
					}
					
					for(String cmd : item.getCommands()) {
						// Each command runs as the console, with "!player" replaced by the
						// opener's name.
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replaceAll("!player", p.getName()));
					}
					
				}
			}.runTaskLater(Global.getPl(), 100));
			
			tasks.add(new BukkitRunnable() {
				@Override
				public void run() {
					// Runs 100 ticks after the reveal. busy is cleared last, so a new open can't
					// start before the entities are gone and the hologram is back.
					entity[0].remove();
					entity[1].remove();
					
					Global.getPl().getCrateManager().removeEntity(entity[0]);
					Global.getPl().getCrateManager().removeEntity(entity[1]);
					
					openChest(false);
					
					createHolo();
					
					setBusy(false);
					
				}
			}.runTaskLater(Global.getPl(), 200));
			
			
		}

	}
	
	/**
	 * Plays the chest lid block action (type 1, value 1 to open, 0 to close) for viewers. Any
	 * block other than an ender chest is cast to a regular chest tile entity.
	 */
	public void openChest(Boolean open) {
		World world = ((CraftWorld) this.location.getWorld()).getHandle();
		BlockPosition position = new BlockPosition(this.location.getX(), this.location.getY(), this.location.getZ());
		
		if(this.location.getBlock().getType() == Material.ENDER_CHEST) {
			TileEntityEnderChest tileChest = (TileEntityEnderChest) world.getTileEntity(position);
			world.playBlockAction(position, tileChest.w(), 1, open ? 1 : 0);
		}else {
			TileEntityChest tileChest = (TileEntityChest) world.getTileEntity(position);
			world.playBlockAction(position, tileChest.w(), 1, open ? 1 : 0);
		}
		
	}
	
	public void update() {
		// Saves this crate through the plugin config.
		Global.getPl().getConf().setCrate(this);
	}

}
