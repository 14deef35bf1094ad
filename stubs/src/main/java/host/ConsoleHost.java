// Console host: runs the Global plug-in in the Bukkit stand-in and plays the input lines of shared/HOST.md.
package host;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.economy.Economy;

/**
 * The console host. start() brings up the MongoDB stand-in, redis-server, the stand-in plug-ins
 * and the plug-in of plugins/Global.jar; run(line) plays one input line, then finishes pending
 * async work and advances one tick; stop() disables the plug-in and stops the servers.
 */
public class ConsoleHost {
    private static final String[] STAND_INS = {"BossBarAPI", "HolographicDisplays", "PermissionsEx", "Vault"};

    private final File serverDir;
    private final File pluginsDir;
    private final File jarFile;
    private Server server;
    private CraftWorld world;
    private MongoStandIn mongo;
    private Process redis;
    private StandInEconomy economy;
    private JavaPlugin plugin;
    private URLClassLoader loader;
    private int nextPort = 50000;
    private boolean stopped;
    private volatile boolean shutdownRequested;

    public ConsoleHost(File serverDir) {
        this.serverDir = serverDir;
        this.pluginsDir = new File(serverDir, "plugins");
        this.jarFile = new File(pluginsDir, "Global.jar");
    }

    public Server getServer() {
        return server;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    // ------------------------------------------------------------------ start and stop

    /** Starts the servers and enables the plug-in; its output goes to stdout. */
    public void start() {
        world = new CraftWorld("world");
        server = new Server(world);
        Bukkit.setServer(server);
        server.getScheduler().setMainThread(Thread.currentThread());
        server.setShutdownHook(() -> shutdownRequested = true);
        try {
            PluginDescriptionFile description = readDescription();
            YamlConfiguration jarConfig = readJarConfig();
            mongo = new MongoStandIn(jarConfig.getString("mongodb.user", "global"), jarConfig.getString("mongodb.password", "global"));
            int mongoPort = mongo.start();
            int redisPort = startRedis();
            writeConfig(description, mongoPort, redisPort);

            for (String name : STAND_INS) {
                StandInPlugin p = new StandInPlugin();
                p.hostInit(server, new PluginDescriptionFile(name, "1.0", StandInPlugin.class.getName()), new File(pluginsDir, name), null,
                        ConsoleHost.class.getClassLoader());
                server.getPluginManager().addPlugin(p);
                p.setEnabled(true);
            }
            economy = new StandInEconomy();
            server.getServicesManager().register(Economy.class, economy, server.getPluginManager().getPlugin("Vault"), ServicePriority.Normal);

            enablePlugin(description);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the host in " + serverDir, e);
        }
        settle();
    }

    /** Disables the plug-in and stops redis-server and the MongoDB stand-in. */
    public void stop() {
        disablePlugin();
        server.getScheduler().waitForAsync();
        if (redis != null) {
            redis.destroy();
            try {
                redis.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            redis = null;
        }
        if (mongo != null) {
            mongo.stop();
            mongo = null;
        }
        server.getScheduler().shutdownWorkers();
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    private PluginDescriptionFile readDescription() throws IOException {
        try (InputStream in = jarEntry("plugin.yml")) {
            if (in == null) throw new IOException("No plugin.yml in " + jarFile);
            return new PluginDescriptionFile(in);
        }
    }

    private YamlConfiguration readJarConfig() throws IOException {
        try (InputStream in = jarEntry("config.yml")) {
            if (in == null) return new YamlConfiguration();
            return YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private InputStream jarEntry(String name) throws IOException {
        try (JarFile jar = new JarFile(jarFile)) {
            ZipEntry entry = jar.getEntry(name);
            if (entry == null) return null;
            try (InputStream in = jar.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                return new java.io.ByteArrayInputStream(out.toByteArray());
            }
        }
    }

    /** redis-server on a free port (or -Dredis.port), without saving to disk. */
    private int startRedis() throws IOException {
        int port = Integer.getInteger("redis.port", 0);
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        }
        String binary = new File("/usr/bin/redis-server").exists() ? "/usr/bin/redis-server" : "redis-server";
        try {
            redis = new ProcessBuilder(binary, "--port", String.valueOf(port), "--save", "", "--appendonly", "no")
                    .redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
        } catch (IOException e) {
            Out.line("[WARN] Cannot start redis-server: " + e.getMessage());
            return port;
        }
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until) {
            try (Socket s = new Socket("localhost", port)) {
                return port;
            } catch (IOException e) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        Out.line("[WARN] redis-server did not start on port " + port);
        return port;
    }

    /**
     * plugins/NAME/config.yml: the jar's copy on first start; the port lines under mongodb: and
     * redis: are set to the servers started now (the rest of the file is kept as it is).
     */
    private void writeConfig(PluginDescriptionFile description, int mongoPort, int redisPort) throws IOException {
        File dataFolder = new File(pluginsDir, description.getName());
        File config = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        if (!config.exists()) {
            try (InputStream in = jarEntry("config.yml")) {
                if (in == null) return;
                Files.copy(in, config.toPath());
            }
        }
        List<String> lines = Files.readAllLines(config.toPath(), StandardCharsets.UTF_8);
        String section = "";
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!line.isEmpty() && !Character.isWhitespace(line.charAt(0)) && !line.startsWith("#")) {
                section = line.split(":")[0].trim();
            } else if (line.trim().startsWith("port:")) {
                String indent = line.substring(0, line.indexOf("port:"));
                if (section.equals("mongodb")) lines.set(i, indent + "port: " + mongoPort);
                if (section.equals("redis")) lines.set(i, indent + "port: " + redisPort);
            }
        }
        Files.write(config.toPath(), lines, StandardCharsets.UTF_8);
    }

    /** Loads the jar in a new class loader, registers its commands, calls onLoad and onEnable, then hands over the economy hook. */
    private void enablePlugin(PluginDescriptionFile description) throws IOException {
        loader = new URLClassLoader(new URL[] {jarFile.toURI().toURL()}, ConsoleHost.class.getClassLoader());
        try {
            Class<?> main = Class.forName(description.getMain(), true, loader);
            plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot create " + description.getMain(), e);
        }
        plugin.hostInit(server, description, new File(pluginsDir, description.getName()), jarFile, loader);
        for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(e.getKey(), plugin);
            Map<String, Object> props = e.getValue();
            if (props.get("description") != null) command.setDescription(props.get("description").toString());
            if (props.get("usage") != null) command.setUsage(props.get("usage").toString());
            Object aliases = props.get("aliases");
            if (aliases instanceof List) {
                List<String> list = new ArrayList<>();
                for (Object a : (List<?>) aliases) list.add(a.toString());
                command.setAliases(list);
            } else if (aliases != null) {
                command.setAliases(Arrays.asList(aliases.toString()));
            }
            server.registerCommand(description.getName(), command);
        }
        server.getPluginManager().addPlugin(plugin);
        try {
            plugin.onLoad();
            Out.line("[" + description.getName() + "] Enabling " + description.getFullName());
            plugin.setEnabled(true);
        } catch (Throwable t) {
            Out.line("[SEVERE] Error occurred while enabling " + description.getFullName());
            t.printStackTrace(System.out);
            return;
        }
        handEconomyHook();
    }

    /** As an economy plug-in would: Global.setEconomyHook(an EconomyHook backed by the stand-in economy). */
    private void handEconomyHook() {
        try {
            Class<?> hookClass = Class.forName("net.lorrilia.global.economy.EconomyHook", true, loader);
            InvocationHandler handler = (proxy, method, args) -> {
                switch (method.getName()) {
                    case "currencyNamePlural": return economy.currencyNamePlural();
                    case "currencyNameSingular": return economy.currencyNameSingular();
                    case "hasAccount": return economy.hasAccount((String) args[0]);
                    case "getBalance": return economy.getBalance((String) args[0]);
                    case "has": return economy.has((String) args[0], (Double) args[1]);
                    case "withdrawPlayer": economy.withdrawPlayer((String) args[0], (Double) args[1]); return null;
                    case "depositPlayer": economy.depositPlayer((String) args[0], (Double) args[1]); return null;
                    case "toString": return "EconomyHook(stand-in economy)";
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    default: throw new UnsupportedOperationException(method.getName());
                }
            };
            Object hook = Proxy.newProxyInstance(loader, new Class<?>[] {hookClass}, handler);
            Method set = plugin.getClass().getMethod("setEconomyHook", hookClass);
            set.invoke(plugin, hook);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Out.line("[WARN] No economy hook to hand over: " + e);
        } catch (ReflectiveOperationException e) {
            Out.line("[SEVERE] Could not hand over the economy hook");
            (e.getCause() != null ? e.getCause() : e).printStackTrace(System.out);
        }
    }

    private void disablePlugin() {
        if (plugin == null) return;
        try {
            Out.line("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
            server.getPluginManager().disablePlugin(plugin);
        } catch (Throwable t) {
            Out.line("[SEVERE] Error occurred while disabling " + plugin.getDescription().getFullName());
            t.printStackTrace(System.out);
        }
        server.getScheduler().waitForAsync();
        server.unregisterCommands(plugin);
        server.getPluginManager().removePlugin(plugin);
        plugin = null;
        try {
            loader.close();
        } catch (IOException ignored) {
        }
    }

    /** restart: disable, then the jar again in a new class loader (data folder, Mongo and Redis kept). */
    public void restart() {
        disablePlugin();
        try {
            enablePlugin(readDescription());
        } catch (IOException e) {
            Out.line("[SEVERE] Cannot load " + jarFile + ": " + e.getMessage());
        }
    }

    // ------------------------------------------------------------------ lines

    /** Plays one input line; returns the lines it printed (after pending async work and one tick). */
    public List<String> run(String line) {
        List<String> captured = new ArrayList<>();
        Out.capture(captured);
        try {
            int ticks = 1;
            try {
                ticks = handle(line == null ? "" : line.trim());
            } catch (Throwable t) {
                Out.line("[host] error on line: " + line);
                t.printStackTrace(System.out);
            }
            for (int i = 0; i < ticks; i++) {
                server.getScheduler().waitForAsync();
                server.getScheduler().tick();
            }
            server.getScheduler().waitForAsync();
            if (shutdownRequested && !stopped) stop();
        } finally {
            Out.capture(null);
        }
        return captured;
    }

    /** Lets the work started by start() finish (async work, one tick). */
    private void settle() {
        server.getScheduler().waitForAsync();
        server.getScheduler().tick();
        server.getScheduler().waitForAsync();
    }

    /** Handles the line; returns how many ticks to advance afterwards. */
    private int handle(String line) {
        if (line.isEmpty() || line.startsWith("#")) return 0;
        if (stopped) {
            Out.line("[host] stopped");
            return 0;
        }
        String[] w = line.split(" ");
        switch (w[0]) {
            case "join":
                join(w[1]);
                return 1;
            case "quit": {
                Player p = player(w[1]);
                if (p != null) server.quit(p, "\u00a7e" + p.getName() + " left the game.");
                return 1;
            }
            case "console": {
                String cmd = rest(line, 1);
                server.runCommand(server.getConsoleSender(), cmd.startsWith("/") ? cmd.substring(1) : cmd);
                return 1;
            }
            case "block":
                setBlock(w);
                return 1;
            case "tick":
                return w.length > 1 ? Integer.parseInt(w[1]) : 1;
            case "restart":
                restart();
                return 1;
            case "stop":
                stop();
                return 0;
            default:
                break;
        }
        if (w.length < 2) {
            Out.line("[host] unknown line: " + line);
            return 1;
        }
        CraftPlayer p = (CraftPlayer) player(w[0]);
        if (p == null) return 1;
        if (w[1].startsWith("/")) {
            server.playerCommand(p, rest(line, 1));
            return 1;
        }
        switch (w[1]) {
            case "chat":
                server.chat(p, rest(line, 2));
                break;
            case "at":
                move(p, w);
                break;
            case "look":
                look(p, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                break;
            case "sneak":
                p.setSneaking(Boolean.parseBoolean(w[2]));
                break;
            case "hold":
                p.setItemInHand(item(w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1));
                break;
            case "cursor":
                p.setItemOnCursor(item(w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1));
                break;
            case "inv":
                printInventory(p);
                break;
            case "click":
                click(p, Integer.parseInt(w[2]), w.length > 3 ? ClickType.valueOf(w[3].toUpperCase()) : ClickType.LEFT);
                break;
            case "close":
                p.closeInventory();
                break;
            case "anvil":
                anvil(p, rest(line, 2));
                break;
            case "interact":
                interact(p, Action.valueOf(w[2].toUpperCase()), world.getBlockAt(Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5])));
                break;
            case "place":
                place(p, world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])));
                break;
            case "break":
                breakBlock(p, world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])));
                break;
            case "manipulate":
                manipulate(p, Integer.parseInt(w[2]));
                break;
            case "message":
                message(p, w[2], Arrays.copyOfRange(w, 3, w.length));
                break;
            default:
                Out.line("[host] unknown line: " + line);
        }
        return 1;
    }

    private static String rest(String line, int words) {
        String s = line;
        for (int i = 0; i < words; i++) {
            int sp = s.indexOf(' ');
            if (sp < 0) return "";
            s = s.substring(sp + 1);
        }
        return s;
    }

    private Player player(String name) {
        Player p = server.getPlayerExact(name);
        if (p == null) Out.line("[host] no player " + name);
        return p;
    }

    /** MATERIAL or MATERIAL:DATA. */
    private static ItemStack item(String spec, int amount) {
        String[] parts = spec.split(":");
        Material m = Material.matchMaterial(parts[0]);
        if (m == null) throw new IllegalArgumentException("Unknown material " + parts[0]);
        return new ItemStack(m, amount, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
    }

    /** Pre-login (may be refused), login (may be refused), then the player is online and joins. */
    private void join(String name) {
        if (server.getPlayerExact(name) != null) {
            Out.line("[host] " + name + " is already online");
            return;
        }
        InetAddress address;
        try {
            address = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        } catch (java.net.UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        // Pre-login is fired on the calling thread, whereas a Bukkit server fires
        // AsyncPlayerPreLoginEvent off the main thread.
        AsyncPlayerPreLoginEvent pre = new AsyncPlayerPreLoginEvent(name, address, Server.offlineUUID(name));
        server.getPluginManager().callEvent(pre);
        if (pre.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            Out.line("[" + name + " login refused] " + pre.getKickMessage());
            return;
        }
        CraftPlayer player = new CraftPlayer(name, Server.offlineUUID(name), new InetSocketAddress(address, nextPort++),
                new Location(world, 0.5, 64, 0.5));
        PlayerLoginEvent login = new PlayerLoginEvent(player, "localhost", address);
        server.getPluginManager().callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            Out.line("[" + name + " login refused] " + login.getKickMessage());
            return;
        }
        server.addPlayer(player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game.");
        server.getPluginManager().callEvent(join);
        if (join.getJoinMessage() != null && server.getPlayer(player.getUniqueId()) == player) server.broadcastMessage(join.getJoinMessage());
    }

    private void move(CraftPlayer p, String[] w) {
        Location from = p.getLocation();
        Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                w.length > 5 ? Float.parseFloat(w[5]) : from.getYaw(), w.length > 6 ? Float.parseFloat(w[6]) : from.getPitch());
        PlayerMoveEvent event = new PlayerMoveEvent(p, from, to);
        int teleports = p.getTeleports();
        server.getPluginManager().callEvent(event);
        if (p.getTeleports() != teleports) return; // a handler teleported the player (even back to from)
        if (!event.isCancelled()) p.setLocationQuietly(event.getTo());
    }

    /** Turns the player's eyes to the centre of the block. */
    private void look(CraftPlayer p, int x, int y, int z) {
        Location eye = p.getEyeLocation();
        org.bukkit.util.Vector dir = new org.bukkit.util.Vector(x + 0.5 - eye.getX(), y + 0.5 - eye.getY(), z + 0.5 - eye.getZ());
        Location l = p.getLocation();
        l.setDirection(dir);
        p.setLocationQuietly(l);
    }

    private void setBlock(String[] w) {
        Block b = world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
        String[] spec = w[4].split(":");
        Material m = Material.matchMaterial(spec[0]);
        if (m == null) throw new IllegalArgumentException("Unknown material " + w[4]);
        b.setType(m);
        if (spec.length > 1) b.setData(Byte.parseByte(spec[1]));
    }

    private void printInventory(CraftPlayer p) {
        PlayerInventory inv = p.getInventory();
        Out.line("[" + p.getName() + " inventory]");
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (item != null) Out.line("  " + i + ": " + Describe.item(item));
        }
        String[] armor = {"boots", "leggings", "chestplate", "helmet"};
        ItemStack[] contents = inv.getArmorContents();
        for (int i = 0; i < 4; i++) {
            if (contents[i] != null && contents[i].getType() != Material.AIR) Out.line("  " + armor[i] + ": " + Describe.item(contents[i]));
        }
        ItemStack cursor = p.getItemOnCursor();
        if (cursor.getType() != Material.AIR) Out.line("  cursor: " + Describe.item(cursor));
    }

    /** A click in the open view (raw slot); unless cancelled the items move as a client would move them. */
    private void click(CraftPlayer p, int rawSlot, ClickType type) {
        InventoryView view = p.getOpenInventory();
        int top = view.getTopInventory().getSize();
        if (rawSlot >= view.countSlots()) {
            Out.line("[host] no slot " + rawSlot + " in the open view");
            return;
        }
        // Only OUTSIDE, QUICKBAR and CONTAINER are chosen, whereas a Bukkit server also reports
        // ARMOR, RESULT, CRAFTING and FUEL slots.
        InventoryType.SlotType slotType = rawSlot < 0 ? InventoryType.SlotType.OUTSIDE
                : rawSlot >= top && view.convertSlot(rawSlot) < 9 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER;
        ItemStack current = view.getItem(rawSlot);
        ItemStack cursor = p.getItemOnCursor();
        boolean hasCursor = cursor.getType() != Material.AIR;
        InventoryAction action;
        // The action comes from these four cases alone: no double-click, drop, hotbar or partial
        // place actions occur, as they can on a Bukkit server.
        if (type.isShiftClick()) action = current == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY;
        else if (current == null) action = hasCursor ? InventoryAction.PLACE_ALL : InventoryAction.NOTHING;
        else if (!hasCursor) action = type.isRightClick() ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL;
        else action = current.isSimilar(cursor) ? InventoryAction.PLACE_ALL : InventoryAction.SWAP_WITH_CURSOR;
        InventoryClickEvent event = new InventoryClickEvent(view, slotType, rawSlot, type, action);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled() || rawSlot < 0 || p.getOpenInventory() != view) return;
        switch (action) {
            case MOVE_TO_OTHER_INVENTORY: {
                Inventory other = rawSlot < top ? view.getBottomInventory() : view.getTopInventory();
                Map<Integer, ItemStack> left = other.addItem(current.clone());
                view.setItem(rawSlot, left.isEmpty() ? null : left.get(0));
                break;
            }
            case PLACE_ALL:
                if (current == null) {
                    view.setItem(rawSlot, cursor);
                } else {
                    // The whole cursor stack joins a similar item with no cap at the maximum stack
                    // size, unlike Minecraft, which leaves the excess on the cursor.
                    current.setAmount(current.getAmount() + cursor.getAmount());
                }
                p.setItemOnCursor(null);
                break;
            case PICKUP_ALL:
            // PICKUP_HALF moves the whole stack to the cursor here, whereas Minecraft takes half.
            case PICKUP_HALF:
                p.setItemOnCursor(current);
                view.setItem(rawSlot, null);
                break;
            case SWAP_WITH_CURSOR:
                p.setItemOnCursor(current);
                view.setItem(rawSlot, cursor);
                break;
            default:
                break;
        }
    }

    /** Typing a name in an open anvil: slot 2 becomes a copy of slot 0 with that display name. */
    private void anvil(CraftPlayer p, String text) {
        Inventory top = p.getOpenInventory().getTopInventory();
        if (top.getType() != InventoryType.ANVIL) {
            Out.line("[host] " + p.getName() + " has no anvil open");
            return;
        }
        ItemStack first = top.getItem(0);
        if (first == null) {
            top.setItem(2, null);
            return;
        }
        ItemStack result = first.clone();
        ItemMeta meta = result.getItemMeta();
        meta.setDisplayName(text);
        result.setItemMeta(meta);
        top.setItem(2, result);
    }

    private void interact(CraftPlayer p, Action action, Block block) {
        ItemStack hand = p.getItemInHand();
        // The clicked face is always UP, whichever side of the block was meant.
        PlayerInteractEvent event = new PlayerInteractEvent(p, action, hand.getType() == Material.AIR ? null : hand, block, BlockFace.UP);
        server.getPluginManager().callEvent(event);
    }

    /** Places the block of the item in hand; prints `[block X Y Z] placed TYPE` or `place cancelled`. */
    private void place(CraftPlayer p, Block block) {
        ItemStack hand = p.getItemInHand();
        // A sign item always becomes a standing sign, whereas Minecraft places a wall sign against
        // a side face; the block placed against is always taken as the one below.
        Material type = hand.getType() == Material.SIGN ? Material.SIGN_POST : hand.getType();
        String at = "[block " + block.getX() + " " + block.getY() + " " + block.getZ() + "] ";
        if (!type.isBlock() || type == Material.AIR) {
            Out.line(at + "nothing to place");
            return;
        }
        BlockState replaced = block.getState();
        block.setType(type);
        block.setData((byte) hand.getDurability());
        BlockPlaceEvent event = new BlockPlaceEvent(block, replaced, block.getRelative(BlockFace.DOWN), hand, p, true);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled() || !event.canBuild()) {
            block.setType(replaced.getType());
            block.setData(replaced.getRawData());
            Out.line(at + "place cancelled");
            return;
        }
        if (p.getGameMode() != org.bukkit.GameMode.CREATIVE) {
            if (hand.getAmount() > 1) hand.setAmount(hand.getAmount() - 1);
            else p.setItemInHand(null);
        }
        Out.line(at + "placed " + type.name());
    }

    /** Prints `[block X Y Z] broken` or `break cancelled`. */
    private void breakBlock(CraftPlayer p, Block block) {
        String at = "[block " + block.getX() + " " + block.getY() + " " + block.getZ() + "] ";
        BlockBreakEvent event = new BlockBreakEvent(block, p);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            Out.line(at + "break cancelled");
            return;
        }
        // The block becomes air with no drops and no check of tool or game mode, unlike survival
        // breaking in Minecraft.
        block.setType(Material.AIR);
        Out.line(at + "broken");
    }

    private void manipulate(CraftPlayer p, int id) {
        for (Entity e : world.getEntities()) {
            if (e.getEntityId() != id) continue;
            if (!(e instanceof ArmorStand)) {
                Out.line("[host] entity " + id + " is not an armor stand");
                return;
            }
            ArmorStand stand = (ArmorStand) e;
            PlayerArmorStandManipulateEvent event = new PlayerArmorStandManipulateEvent(p, stand, p.getItemInHand(), stand.getHelmet());
            server.getPluginManager().callEvent(event);
            Out.line("[entity " + id + " " + e.getType() + "] " + (event.isCancelled() ? "manipulate cancelled" : "manipulated"));
            return;
        }
        Out.line("[host] no entity " + id);
    }

    private void message(CraftPlayer p, String channel, String[] fields) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            for (String f : fields) out.writeUTF(f);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.getMessenger().dispatchIncomingMessage(p, channel, bytes.toByteArray());
    }

    // ------------------------------------------------------------------ main

    /** java -jar host.jar SERVER_DIR: reads input lines from stdin until `stop` or end of input. */
    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "server");
        ConsoleHost host = new ConsoleHost(dir);
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!host.isStopped() && (line = in.readLine()) != null) {
            host.run(line);
        }
        if (!host.isStopped()) host.stop();
        System.exit(0);
    }
}
