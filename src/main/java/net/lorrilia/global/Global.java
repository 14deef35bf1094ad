/*
 * Starts and stops the plugin and hands its services to the rest of the code. startup stores the
 * instance for the static getPl and connects the Jedis database and the pools. It then builds the
 * managers and optional modules, registers plugin channels, listeners and command executors, hooks
 * Vault's economy and schedules a player-cache refresh. Other code reaches each service through
 * Global.getPl() and the getters. end removes crate entities, shuts down the crate manager and
 * Jedis, then runs a blocking update check.
 */
package net.lorrilia.global;

import io.github.leonardosnt.bungeechannelapi.BungeeChannelApi;

import java.util.HashMap;

import me.gust09.vcs.Updater;
import me.gust09.vcs.VCS;
import me.gust09.vcs.utils.Log;

import net.milkbowl.vault.economy.Economy;
import net.lorrilia.global.auth.Authenticator;
import net.lorrilia.global.autobarmessage.AutoBarMessage;
import net.lorrilia.global.autobarmessage.listener.BossBarListener;
import net.lorrilia.global.automessage.AutoMessenger;
import net.lorrilia.global.automessage.commads.AutoMessageCmd;
import net.lorrilia.global.cmdsigns.CommandSigns;
import net.lorrilia.global.cmdsigns.commands.CmdCMDS;
import net.lorrilia.global.commands.BroadcastCommand;
import net.lorrilia.global.commands.CenterMeCommand;
import net.lorrilia.global.commands.CheckCommand;
import net.lorrilia.global.commands.EditsignCommand;
import net.lorrilia.global.commands.EnchantCommand;
import net.lorrilia.global.commands.FlyCommand;
import net.lorrilia.global.commands.GMCommand;
import net.lorrilia.global.commands.GraphCommand;
import net.lorrilia.global.commands.GroupCommand;
import net.lorrilia.global.commands.HeadCommand;
import net.lorrilia.global.commands.InvseeCommand;
import net.lorrilia.global.commands.ReloreCommand;
import net.lorrilia.global.commands.RemoveAttributesCommand;
import net.lorrilia.global.commands.RenameCommand;
import net.lorrilia.global.commands.SpyCommand;
import net.lorrilia.global.commands.SubtitleBCCommand;
import net.lorrilia.global.commands.TeleportCommand;
import net.lorrilia.global.commands.TimeCommand;
import net.lorrilia.global.commands.TitleBCCommand;
import net.lorrilia.global.commands.UserCommand;
import net.lorrilia.global.commands.WeatherCommand;
import net.lorrilia.global.commands.WhisperCommand;
import net.lorrilia.global.crates.CrateContentManager;
import net.lorrilia.global.crates.CrateManager;
import net.lorrilia.global.crates.commands.CrateCommand;
import net.lorrilia.global.crates.commands.CrateContentCommand;
import net.lorrilia.global.crates.commands.KeysCommand;
import net.lorrilia.global.crates.listeners.CrateListener;
import net.lorrilia.global.economy.EconomyHook;
import net.lorrilia.global.economy.EconomyMod;
import net.lorrilia.global.friends.commands.FriendsCommand;
import net.lorrilia.global.groups.GroupManager;
import net.lorrilia.global.listeners.MessageListener;
import net.lorrilia.global.listeners.PlayerListener;
import net.lorrilia.global.logger.managers.PLogger;
import net.lorrilia.global.menu.menubuilder.MenuBuilder;
import net.lorrilia.global.player.GPlayerManager;
import net.lorrilia.global.plugin.PlussyPlugin;
import net.lorrilia.global.punish.commands.PunishCmd;
import net.lorrilia.global.reports.ReportManager;
import net.lorrilia.global.reports.commands.ReportCmd;
import net.lorrilia.global.reports.commands.ReportListCmd;
import net.lorrilia.global.runtime.NativeData;
import net.lorrilia.global.storage.Config;
import net.lorrilia.global.storage.GSettingsManager;
import net.lorrilia.global.storage.JedisDatabase;
import net.lorrilia.global.storage.database.defaults.CrateContentPool;
import net.lorrilia.global.storage.database.defaults.GlobalPool;
import net.lorrilia.global.storage.database.defaults.GlobalSettingsPool;
import net.lorrilia.global.storage.database.defaults.GroupPool;
import net.lorrilia.global.tutorial.TutorialManager;
import net.lorrilia.global.tutorial.commands.TutorialCmd;
import net.lorrilia.global.tutorial.commands.TutorialEditorCmd;
import net.lorrilia.global.tutorial.listeners.TutorialListener;
import net.lorrilia.global.utilities.ChatInput;
import net.lorrilia.global.whitelist.WhitelistModule;
import net.lorrilia.global.whitelist.commands.WLCommands;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Global extends PlussyPlugin {

	/**
	 * Set first in startup and cleared last in end.
	 */
	private static Global instance;

	// db fields
	private JedisDatabase jedis;

	// pool fields
	private GlobalPool globalPool;
	private GlobalSettingsPool globalSettingsPool;
	private GroupPool groupPool;
	private CrateContentPool crateContentPool;

	// utils
	private PLogger plogger;
	private GPlayerManager playerManager;
	private GSettingsManager gSettingsManager;
	private GroupManager groupManager;
	private ReportManager reportManager;
	private NativeData nativeData;
	private CrateManager crateManager;
	private CrateContentManager crateContentManager;

	private Config config;

	// Authenticator
	private Authenticator authenticator;

	// Auto-Messenger
	private AutoMessenger autoMessenger;
		
	// Auto-Bar-Messenger
	private AutoBarMessage autoBarMessage;

	// BungeeCordChannelAPI
	private BungeeChannelApi bungeeChannelApi;

	// TutorialManager
	private TutorialManager tutorialManager;

	// CommandSigns
	private CommandSigns commandSigns;

	// WhitelistModule
	private WhitelistModule whitelistModule;

	// Attachments
	private HashMap<String, PermissionAttachment> attachments;

	// Vault Economy
	private EconomyHook economyHook;
	/**
	 * Vault economy provider; stays null if no provider was registered when setupEconomy ran.
	 */
	private Economy econ;

	// Factions
	private boolean factionsLoaded;

	@Override
	public void startup() {

		// Must come first, because VCS.setup reads the version through Global.getPl(), which is
		// null before this assignment.
		instance = this;

		VCS.setup();
		ChatInput.setup();

		config = new Config();
		config.setup();

		// db fields
		jedis = new JedisDatabase();
		jedis.connect();

		// pool fields
		globalPool = new GlobalPool();
		globalPool.connect();
		plogger = new PLogger();

		globalSettingsPool = new GlobalSettingsPool();
		globalSettingsPool.connect();

		groupPool = new GroupPool();
		groupPool.connect();

		crateContentPool = new CrateContentPool();
		crateContentPool.connect();

		// utils
		playerManager = new GPlayerManager();
		gSettingsManager = new GSettingsManager();
		groupManager = new GroupManager();
		reportManager = new ReportManager();
		nativeData = new NativeData(Bukkit.getLogger(), null);
		crateManager = new CrateManager();
		crateContentManager = new CrateContentManager();
		crateManager.setup("crates");

		// Authenticator
		authenticator = new Authenticator();

		// Auto-Messenger
		autoMessenger = new AutoMessenger();
		autoMessenger.setup();

		// Auto-Bar-Messenger
		if (getServer().getPluginManager().getPlugin("BossBarAPI") != null) {
			// Created only when BossBarAPI is installed; otherwise getAutoBarMessage returns null,
			// so callers have to check for it.
			autoBarMessage = new AutoBarMessage();
			autoBarMessage.setup();
			autoBarMessage.start();
		}

		// TutorialManager
		tutorialManager = new TutorialManager();
		tutorialManager.setup();

		// CommandSign
		commandSigns = new CommandSigns();
		commandSigns.setup();

		// Whitelist
		whitelistModule = new WhitelistModule();
		whitelistModule.setup();

		// Attachments
		attachments = new HashMap<>();

		// Factions
		factionsLoaded = Bukkit.getPluginManager().getPlugin("Factions") != null;

		// BungeeCordChannelAPI
		bungeeChannelApi = new BungeeChannelApi(this);

		new MenuBuilder(this);

		// The outgoing BungeeCord channel lets this plugin send plugin messages to the proxy; the
		// two incoming channels each get their own MessageListener instance.
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", new MessageListener());
		Bukkit.getMessenger().registerIncomingPluginChannel(this, "Return", new MessageListener());

		// listeners
		registerListeners(new PlayerListener(), new CrateListener(), new BossBarListener(), new TutorialListener());

		// executors
		getCommand("check").setExecutor(new CheckCommand());
		// getCommand returns null for a name that is not declared in the plugin description, so
		// each command here must be declared or startup stops with a NullPointerException.
		getCommand("graph").setExecutor(new GraphCommand(this));
		getCommand("group").setExecutor(new GroupCommand());
		getCommand("user").setExecutor(new UserCommand());
		getCommand("crate").setExecutor(new CrateCommand());
		getCommand("cratecontent").setExecutor(new CrateContentCommand());
		getCommand("keys").setExecutor(new KeysCommand());
		getCommand("rename").setExecutor(new RenameCommand());
		getCommand("relore").setExecutor(new ReloreCommand());
		getCommand("removeattributes").setExecutor(new RemoveAttributesCommand());
		getCommand("enchant").setExecutor(new EnchantCommand());
		getCommand("automessage").setExecutor(new AutoMessageCmd());
		getCommand("friend").setExecutor(new FriendsCommand());
		getCommand("report").setExecutor(new ReportCmd());
		getCommand("reports").setExecutor(new ReportListCmd());
		getCommand("fly").setExecutor(new FlyCommand());
		getCommand("gamemode").setExecutor(new GMCommand());
		getCommand("head").setExecutor(new HeadCommand());
		getCommand("invsee").setExecutor(new InvseeCommand());
		getCommand("spy").setExecutor(new SpyCommand());
		getCommand("time").setExecutor(new TimeCommand());
		getCommand("sun").setExecutor(new WeatherCommand());
		getCommand("titlebroadcast").setExecutor(new TitleBCCommand());
		getCommand("subtitlebroadcast").setExecutor(new SubtitleBCCommand());
		getCommand("tutorial").setExecutor(new TutorialCmd());
		getCommand("tutorialeditor").setExecutor(new TutorialEditorCmd());
		getCommand("centerme").setExecutor(new CenterMeCommand());
		getCommand("commandsign").setExecutor(new CmdCMDS());
		getCommand("broadcast").setExecutor(new BroadcastCommand());
		getCommand("whitelist").setExecutor(new WLCommands());
		getCommand("teleport").setExecutor(new TeleportCommand());
		getCommand("punish").setExecutor(new PunishCmd());
		getCommand("editsign").setExecutor(new EditsignCommand());
		getCommand("whisper").setExecutor(new WhisperCommand());

		// setup economy hook
		setupEconomy();

		Log.info(G.SPLASH);

		// Runs updateCache off the main thread at once and then every 1200 ticks, which is 60
		// seconds at the normal 20 ticks per second; each run goes through getPl().
		Bukkit.getScheduler().runTaskTimerAsynchronously(getPl(), () -> getPl().getPlayerManager().updateCache(), 0L, 1200L);
	}

	@Override
	public void end() {
		// Removes every entity the crate manager tracks before the manager itself is shut down.
		for(Entity e : getPl().getCrateManager().getEntities()){
			e.remove();
		}

		crateManager.shutdown();

		jedis.shutdown();

		// Runs before instance is cleared because it is given getPl(). The socket exchange holds
		// up shutdown until the server answers or fails, and a true result means a new jar now
		// sits beside this one.
		Updater.check(getPl());

		instance = null;
	}

	/**
	 * Looks up Vault's registered Economy provider and returns whether one was found, leaving econ
	 * null otherwise.
	 */
	private boolean setupEconomy(){
		RegisteredServiceProvider<Economy> economyProvider =
				getServer().getServicesManager().getRegistration(Economy.class);
		if (economyProvider != null) {
			econ = economyProvider.getProvider();
		}

		return (econ != null);
	}

	public GlobalPool getGlobalPool() {
		return globalPool;
	}

	public PLogger getPLogger() {
		return plogger;
	}

	public GlobalSettingsPool getGlobalSettingsPool() {
		return globalSettingsPool;
	}

	public GSettingsManager getgSettingsManager() {
		return gSettingsManager;
	}

	/**
	 * Left empty; all setup happens in startup.
	 */
	@Override
	public void load() {
	}

	public GPlayerManager getPlayerManager() {
		return playerManager;
	}

	public NativeData getNativeData() {
		return nativeData;
	}

	/**
	 * Static access point to the running plugin; null before startup and after end.
	 */
	public static Global getPl() {
		return instance;
	}

	public GroupPool getGroupPool() {
		return groupPool;
	}

	public GroupManager getGroupManager() {
		return groupManager;
	}

	public CrateManager getCrateManager() {
		return crateManager;
	}

	public CrateContentPool getCrateContentPool() {
		return crateContentPool;
	}

	public CrateContentManager getCrateContentManager() {
		return crateContentManager;
	}

	public Authenticator getAuthenticator() {
		return authenticator;
	}

	public AutoMessenger getAutoMessenger() {
		return autoMessenger;
	}

	public Config getConf() {
		return config;
	}

	public JedisDatabase getJedisDatabase() {
		return jedis;
	}
	
	public AutoBarMessage getAutoBarMessage() {
		return autoBarMessage;
	}
	
	public ReportManager getReportManager() {
		return reportManager;
	}
	
	public TutorialManager getTutorialManager() {
		return tutorialManager;
	}
	
	public CommandSigns getCommandSigns() {
		return commandSigns;
	}
	
	public WhitelistModule getWhitelistModule() {
		return whitelistModule;
	}
	
	/**
	 * Returns the live map, so entries added or removed by one caller are seen by all others.
	 */
	public HashMap<String, PermissionAttachment> getAttachments() {
		return attachments;
	}
	
	public BungeeChannelApi getBungeeChannelApi() {
		return bungeeChannelApi;
	}
	
	public EconomyHook getEconomyHook() {
		return economyHook;
	}

	/**
	 * Stores the hook, then constructs an EconomyMod bound to this plugin, so each call builds a
	 * new one; returns this for chaining.
	 */
	public Global setEconomyHook(EconomyHook economyHook) {
		this.economyHook = economyHook;

		new EconomyMod(this);

		return this;
	}

	public Economy getVaultEcon() {
		return econ;
	}

	/**
	 * Fixed at startup from whether a plugin named Factions was present; later loads or unloads
	 * are not picked up.
	 */
	public boolean isFactionsLoaded() {
		return factionsLoaded;
	}
}
