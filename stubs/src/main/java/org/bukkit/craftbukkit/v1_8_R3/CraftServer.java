// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): the server, and the harness the console and tests drive.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboardManager;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;

public class CraftServer implements Server {
	public static final String HELP = "Instructions: join NAME | quit NAME | op NAME | perm NAME PERM | block X Y Z MATERIAL"
			+ " | wait TICKS | stop | NAME /COMMAND ARGS | NAME say TEXT | NAME move X Y Z | NAME tp WORLD X Y Z"
			+ " | NAME right [OTHER] | NAME slot N | NAME click N | NAME jump | NAME drop|hurt|hunger|pickup"
			+ " | NAME break X Y Z | NAME place X Y Z MATERIAL | NAME look";
	private static final Set<String> PLAYER_ACTIONS = new HashSet<String>(Arrays.asList("say", "move", "tp", "right",
			"slot", "click", "jump", "drop", "hurt", "hunger", "pickup", "break", "place", "look"));

	private final Map<String, CraftWorld> worlds = new LinkedHashMap<String, CraftWorld>();
	private final Map<String, CraftPlayer> online = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, CraftPlayer> left = new HashMap<String, CraftPlayer>();
	private final Map<String, CraftOfflinePlayer> offline = new HashMap<String, CraftOfflinePlayer>();
	private final Set<String> ops = new HashSet<String>();
	private final Set<String> banned = new HashSet<String>();
	private final Map<String, Set<String>> permissions = new HashMap<String, Set<String>>();
	private final List<CraftEntity> entities = new ArrayList<CraftEntity>();
	private final SimplePluginManager pluginManager = new SimplePluginManager(this);
	private final CraftScheduler scheduler = new CraftScheduler();
	private final CraftScoreboardManager scoreboardManager = new CraftScoreboardManager();
	private long currentTick;
	private PrintStream output;
	private List<String> captured;

	/** A fresh server with the worlds "world" and "world_nether"; it becomes Bukkit's server. */
	public static CraftServer start() {
		CraftServer server = new CraftServer();
		Bukkit.setServer(server);
		return server;
	}

	private CraftServer() {
		worlds.put("world", new CraftWorld(this, "world"));
		worlds.put("world_nether", new CraftWorld(this, "world_nether"));
	}

	public static UUID offlineUniqueId(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	// ---- the harness

	/** Where the console prints: what instructions print, and "[NAME] text" for what players receive. Null = nowhere. */
	public void setOutput(PrintStream output) {
		this.output = output;
	}

	/** Loads every jar of the folder, then enables them. */
	public void loadPlugins(File folder) {
		File[] jars = folder.listFiles();
		if (jars == null) {
			return;
		}
		Arrays.sort(jars);
		List<Plugin> loaded = new ArrayList<Plugin>();
		for (File jar : jars) {
			if (jar.getName().endsWith(".jar")) {
				try {
					loaded.add(pluginManager.loadPlugin(jar));
				} catch (RuntimeException e) {
					System.err.println("Could not load " + jar + ": " + e);
				}
			}
		}
		for (Plugin plugin : loaded) {
			if (plugin != null) {
				pluginManager.enablePlugin(plugin);
			}
		}
	}

	/** Loads the plugin whose plugin.yml the class loader finds (tests: the plugin on the classpath) and enables it. */
	public void loadPlugin(ClassLoader loader) {
		pluginManager.enablePlugin(pluginManager.loadPlugin(loader));
	}

	/** NAME logs in and joins; null when refused (the refusal is printed). */
	public CraftPlayer join(String name) {
		if (!name.matches("[A-Za-z0-9_]{1,16}")) {
			throw new IllegalArgumentException("Not a player name: " + name);
		}
		if (getPlayerExact(name) != null) {
			throw new IllegalStateException(name + " is already online");
		}
		UUID id = offlineUniqueId(name);
		// No PlayerLoginEvent is fired; CraftBukkit reports a ban through that event, where a
		// listener can still let the player in.
		AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(name, id);
		pluginManager.callEvent(login);
		String refusal = null;
		if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
			refusal = login.getKickMessage();
		} else if (isBanned(name)) {
			refusal = "You are banned from this server!";
		}
		if (refusal != null) {
			print(name + " refused: " + oneLine(refusal));
			return null;
		}
		CraftWorld world = worlds.get("world");
		CraftPlayer player = new CraftPlayer(this, name, id, world.getSpawnLocation().add(0.5, 0, 0.5));
		CraftPlayer before = left.remove(key(name));
		if (before != null) {
			player.restore(before);
		}
		online.put(key(name), player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game.");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
		return player;
	}

	/** NAME leaves: the quit event and its message while he is online, then he is offline. */
	public void quit(String name) {
		disconnect(onlinePlayer(name));
	}

	/**
	 * No PlayerKickEvent is fired, so a listener cannot cancel the kick or change its reason,
	 * unlike CraftPlayer.kickPlayer in CraftBukkit.
	 */
	public void kick(CraftPlayer player, String reason) {
		print("[" + player.getName() + "] kicked: " + oneLine(reason));
		disconnect(player);
	}

	private void disconnect(CraftPlayer player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game.");
		pluginManager.callEvent(event);
		if (event.getQuitMessage() != null) {
			broadcastMessage(event.getQuitMessage());
		}
		online.remove(key(player.getName()));
		player.setOnline(false);
		left.put(key(player.getName()), player);
	}

	/** Lets ticks pass: each tick runs the scheduler's due tasks. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			scheduler.heartbeat(currentTick);
		}
	}

	public long getCurrentTick() {
		return currentTick;
	}

	public void op(String name) {
		ops.add(key(name));
	}

	public void grant(String name, String permission) {
		Set<String> set = permissions.get(key(name));
		if (set == null) {
			set = new HashSet<String>();
			permissions.put(key(name), set);
		}
		set.add(permission.toLowerCase(Locale.ROOT));
	}

	/** Disables the plugins and cancels their tasks. */
	public void stop() {
		pluginManager.disablePlugins();
		for (Plugin plugin : pluginManager.getPlugins()) {
			scheduler.cancelTasks(plugin);
		}
	}

	/** Runs one console line; returns what the line printed itself (not what players received), lines joined by \n. */
	public String run(String line) {
		List<String> outer = captured;
		captured = new ArrayList<String>();
		try {
			execute(line.trim());
		} catch (IllegalArgumentException e) {
			print(e.getMessage());
		} catch (IllegalStateException e) {
			print(e.getMessage());
		} catch (RuntimeException e) {
			print("error: " + e);
		}
		StringBuilder result = new StringBuilder();
		for (String s : captured) {
			result.append(result.length() == 0 ? "" : "\n").append(s);
		}
		captured = outer;
		return result.toString();
	}

	private void execute(String line) {
		if (line.isEmpty()) {
			return;
		}
		String[] w = line.split("\\s+");
		String first = w[0].toLowerCase(Locale.ROOT);
		if (first.equals("join") && w.length == 2) {
			join(w[1]);
		} else if (first.equals("quit") && w.length == 2) {
			quit(w[1]);
		} else if (first.equals("op") && w.length == 2) {
			op(w[1]);
		} else if (first.equals("perm") && w.length == 3) {
			grant(w[1], w[2]);
		} else if (first.equals("block") && w.length == 5) {
			worlds.get("world").getBlockAt(integer(w[1]), integer(w[2]), integer(w[3])).setType(material(w[4]));
		} else if (first.equals("wait") && w.length == 2) {
			tick(integer(w[1]));
		} else if (first.equals("stop") && w.length == 1) {
			stop();
		} else if (w.length >= 2 && (w[1].startsWith("/") || PLAYER_ACTIONS.contains(w[1].toLowerCase(Locale.ROOT)))) {
			playerAction(onlinePlayer(w[0]), line.split("\\s+", 2)[1], w);
		} else {
			print(HELP);
		}
	}

	private void playerAction(CraftPlayer p, String rest, String[] w) {
		String action = w[1].toLowerCase(Locale.ROOT);
		int n = w.length;
		if (action.startsWith("/")) {
			p.chat(rest);
		} else if (action.equals("say") && n >= 3) {
			p.chat(rest.split("\\s+", 2)[1]);
		} else if (action.equals("move") && n == 5) {
			move(p, number(w[2]), number(w[3]), number(w[4]));
		} else if (action.equals("tp") && n == 6) {
			Location l = p.getLocation();
			p.teleport(new Location(world(w[2]), number(w[3]), number(w[4]), number(w[5]), l.getYaw(), l.getPitch()));
		} else if (action.equals("right") && n <= 3) {
			if (n == 3) {
				report(new PlayerInteractEntityEvent(p, onlinePlayer(w[2])));
			} else {
				ItemStack hand = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
				report(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, hand, null));
			}
		} else if (action.equals("slot") && n == 3) {
			int slot = integer(w[2]);
			if (slot < 0 || slot > 8) {
				throw new IllegalArgumentException("Slot is not between 0 and 8: " + slot);
			}
			PlayerItemHeldEvent event = new PlayerItemHeldEvent(p, p.getInventory().getHeldItemSlot(), slot);
			if (!report(event)) {
				p.getInventory().setHeldItemSlot(slot);
			}
		} else if (action.equals("click") && n == 3) {
			Inventory inv = p.getOpenInventory().getTopInventory();
			int raw = integer(w[2]);
			if (raw < 0 || raw >= inv.getSize() + 36) {
				throw new IllegalArgumentException("No slot " + raw + " in " + ChatColor.stripColor(inv.getTitle()));
			}
			// past the window's slots come the player's own: his inventory 9-35, then his hotbar 0-8
			int own = raw - inv.getSize();
			int slot = own < 0 ? raw : own < 27 ? own + 9 : own - 27;
			Inventory clicked = own < 0 ? inv : p.getInventory();
			report(new InventoryClickEvent(p, inv, slot, raw, clicked.getItem(slot)));
		} else if (action.equals("jump") && n == 2) {
			if (!p.getAllowFlight()) {
				print("flight not allowed");
				return;
			}
			PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(p, !p.isFlying());
			if (!report(event) && p.getAllowFlight()) {
				p.setFlying(event.isFlying());
			}
		} else if (action.equals("drop") && n == 2) {
			if (!report(new PlayerDropItemEvent(p))) {
				ItemStack hand = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
				if (hand != null) {
					hand.setAmount(hand.getAmount() - 1);
					if (hand.getAmount() <= 0) {
						p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
					}
				}
			}
		} else if (action.equals("hurt") && n == 2) {
			// A plain EntityDamageEvent with no damager, whereas CraftBukkit reports ENTITY_ATTACK
			// damage as EntityDamageByEntityEvent.
			EntityDamageEvent event = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1.0);
			if (!report(event)) {
				p.setHealth(Math.max(0, p.getHealth() - event.getDamage()));
			}
		} else if (action.equals("hunger") && n == 2) {
			FoodLevelChangeEvent event = new FoodLevelChangeEvent(p, Math.max(0, p.getFoodLevel() - 1));
			if (!report(event)) {
				p.setFoodLevel(event.getFoodLevel());
			}
		} else if (action.equals("pickup") && n == 2) {
			report(new PlayerPickupItemEvent(p));
		} else if (action.equals("break") && n == 5) {
			Block block = p.getWorld().getBlockAt(integer(w[2]), integer(w[3]), integer(w[4]));
			if (!report(new BlockBreakEvent(block, p))) {
				// The block turns to air without dropping anything, unlike CraftBukkit, where
				// breaking in survival drops the block's items.
				block.setType(Material.AIR);
			}
		} else if (action.equals("place") && n == 6) {
			Material type = material(w[5]);
			CraftBlock block = (CraftBlock) p.getWorld().getBlockAt(integer(w[2]), integer(w[3]), integer(w[4]));
			int oldType = block.getTypeId();
			byte oldData = block.getData();
			// The block is set whatever the player holds and nothing leaves his hand, while
			// CraftBukkit places only from the held item and uses one of it.
			block.setType(type);
			if (report(new BlockPlaceEvent(block, p))) {
				block.getWorld().setBlock(block.getX(), block.getY(), block.getZ(), oldType, oldData);
			}
		} else if (action.equals("look") && n == 2) {
			print(p.look());
		} else {
			print(HELP);
		}
	}

	/** The player walks to x y z in his world; a cancelled move takes him back, a teleport by a listener wins.
	 * Where he ends up (if he moved) on a pressure plate, he steps on it. */
	private void move(CraftPlayer p, double x, double y, double z) {
		Location from = p.getLocation();
		Location to = new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch());
		p.setLocation(to);
		int teleports = p.getTeleportCount();
		// The event fires on every move, even to the same spot, whereas CraftBukkit fires
		// PlayerMoveEvent only after a change of position or facing past its thresholds.
		PlayerMoveEvent event = new PlayerMoveEvent(p, from.clone(), to.clone());
		pluginManager.callEvent(event);
		if (p.getTeleportCount() == teleports) {
			p.setLocation(event.isCancelled() ? from : event.getTo());
		}
		Block block = p.getLocation().getBlock();
		if (!p.getLocation().equals(from) && block.getType().name().endsWith("_PLATE")) {
			PlayerInteractEvent step = new PlayerInteractEvent(p, Action.PHYSICAL, null, block);
			pluginManager.callEvent(step);
			print("pressure plate: " + (step.isCancelled() ? "cancelled" : "allowed"));
		}
	}

	/** Fires a cancellable event, prints "cancelled" or "allowed" and returns whether it was cancelled. */
	private boolean report(Event event) {
		pluginManager.callEvent(event);
		boolean cancelled = ((Cancellable) event).isCancelled();
		print(cancelled ? "cancelled" : "allowed");
		return cancelled;
	}

	private CraftPlayer onlinePlayer(String name) {
		CraftPlayer player = online.get(key(name));
		if (player == null) {
			throw new IllegalArgumentException("No player named " + name + " is online");
		}
		return player;
	}

	private CraftWorld world(String name) {
		CraftWorld world = worlds.get(name);
		if (world == null) {
			throw new IllegalArgumentException("No world named " + name);
		}
		return world;
	}

	private static Material material(String name) {
		Material type = Material.getMaterial(name.toUpperCase(Locale.ROOT));
		if (type == null && name.matches("\\d+")) {
			type = Material.getMaterial(Integer.parseInt(name));
		}
		if (type == null) {
			throw new IllegalArgumentException("Unknown material " + name);
		}
		return type;
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Not a number: " + s);
		}
	}

	private static int integer(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Not a whole number: " + s);
		}
	}

	private static String oneLine(String text) {
		return ChatColor.stripColor(String.valueOf(text)).replace("\n", " | ");
	}

	private static String key(String name) {
		return name.toLowerCase(Locale.ROOT);
	}

	/** A line the console prints itself (kept for run()'s result). */
	private void print(String text) {
		for (String line : text.split("\n", -1)) {
			if (captured != null) {
				captured.add(line);
			}
			if (output != null) {
				output.println(line);
			}
		}
	}

	/** A line a player received, printed as "[NAME] text" without colour codes. */
	public void printPlayerLine(String name, String line) {
		if (output != null) {
			output.println("[" + name + "] " + ChatColor.stripColor(line));
		}
	}

	// ---- what the server keeps per name

	public boolean isOp(String name) {
		return ops.contains(key(name));
	}

	/**
	 * An op holds every permission and anyone else only what grant gave; CraftBukkit also applies
	 * the defaults and child permissions declared in plugin.yml, so there a permission whose
	 * default is true is held by everyone and one whose default is false is not held by an op
	 * unless set.
	 */
	public boolean hasPermission(String name, String permission) {
		if (permission == null) {
			return false;
		}
		if (isOp(name)) {
			return true;
		}
		Set<String> set = permissions.get(key(name));
		return set != null && set.contains(permission.toLowerCase(Locale.ROOT));
	}

	public boolean isBanned(String name) {
		return banned.contains(key(name));
	}

	public void setBanned(String name, boolean ban) {
		if (ban) {
			banned.add(key(name));
		} else {
			banned.remove(key(name));
		}
	}

	public void addEntity(CraftEntity entity) {
		entities.add(entity);
	}

	public List<CraftEntity> getSpawnedEntities() {
		return entities;
	}

	// ---- Server

	/** A snapshot in join order (kicking while looping over it is safe). */
	public Collection<CraftPlayer> getOnlinePlayers() {
		// CraftBukkit instead returns a live unmodifiable view of the player list.
		return new ArrayList<CraftPlayer>(online.values());
	}

	/** Exact name ignoring case, else the online player whose name starts with it and is the shortest such. */
	public CraftPlayer getPlayer(String name) {
		CraftPlayer exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		String prefix = key(name);
		CraftPlayer found = null;
		for (CraftPlayer p : online.values()) {
			if (key(p.getName()).startsWith(prefix) && (found == null || p.getName().length() < found.getName().length())) {
				found = p;
			}
		}
		return found;
	}

	public CraftPlayer getPlayerExact(String name) {
		// A null name gives null here; CraftBukkit throws IllegalArgumentException.
		return name == null ? null : online.get(key(name));
	}

	/** The online player, else the remembered offline player of that name. */
	public OfflinePlayer getOfflinePlayer(String name) {
		CraftPlayer player = getPlayerExact(name);
		if (player != null) {
			return player;
		}
		// No profile lookup is made, so an unknown name always gets the offline-mode UUID, while
		// CraftBukkit in online mode looks the name up in its user cache first.
		CraftOfflinePlayer known = offline.get(key(name));
		if (known == null) {
			known = new CraftOfflinePlayer(this, name);
			offline.put(key(name), known);
		}
		return known;
	}

	public CraftWorld getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		// The name is matched with its case, whereas CraftBukkit lowercases it, so
		// getWorld("World") finds nothing here.
		return worlds.get(name);
	}

	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	public CraftScheduler getScheduler() {
		return scheduler;
	}

	public CraftScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// Sizes of 0 or below are rejected here; CraftBukkit checks only that the size is a
		// multiple of 9.
		if (size <= 0 || size % 9 != 0) {
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		}
		return new CraftInventory(owner, InventoryType.CHEST, size, title);
	}

	public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		return new CraftInventory(owner, type, type.getDefaultSize(), title);
	}

	/** Sends the message to every online player; returns how many got it. */
	public int broadcastMessage(String message) {
		// Goes to every online player without a permission check and skips the console;
		// CraftBukkit sends to each command sender holding bukkit.broadcast.user, console
		// included, and counts them all.
		Collection<CraftPlayer> players = getOnlinePlayers();
		for (CraftPlayer p : players) {
			p.sendMessage(message);
		}
		return players.size();
	}
}
