// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a player and what his client shows.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CraftPlayer extends CraftEntity implements Player {
	private final String name;
	private final EntityPlayer handle;
	private final CraftInventoryPlayer inventory;
	private final List<String> messages = new ArrayList<String>();
	private final Set<UUID> hidden = new HashSet<UUID>();
	private final Map<PotionEffectType, long[]> effects = new LinkedHashMap<PotionEffectType, long[]>();
	private boolean online = true;
	private String displayName;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int foodLevel = 20;
	private boolean allowFlight;
	private boolean flying;
	private InventoryView window;
	private Scoreboard scoreboard;

	// what the client shows, changed by packets
	private final Map<String, String> objectives = new HashMap<String, String>();
	private final Map<String, Map<String, Integer>> scores = new HashMap<String, Map<String, Integer>>();
	private String sidebar;
	private String title = "";
	private String subtitle = "";
	private int fadeIn = 10;
	private int stay = 70;
	private int fadeOut = 20;
	private long titleEnd;
	private String actionBar;
	private long actionBarEnd;
	private String tabHeader;
	private String tabFooter;

	public CraftPlayer(CraftServer server, String name, UUID uniqueId, Location location) {
		super(server, EntityType.PLAYER, uniqueId, location);
		this.name = name;
		this.displayName = name;
		this.handle = new EntityPlayer(this);
		this.inventory = new CraftInventoryPlayer(this);
	}

	/** Takes over what the server keeps of a player between visits (as the player data file does). */
	public void restore(CraftPlayer old) {
		setLocation(old.getLocation());
		gameMode = old.gameMode;
		health = old.health;
		foodLevel = old.foodLevel;
		allowFlight = old.allowFlight;
		flying = old.flying;
		effects.putAll(old.effects);
		inventory.copyFrom(old.inventory);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
		if (!online) {
			window = null;
		}
	}

	public Player getPlayer() {
		return online ? this : null;
	}

	// ---- messages, chat and commands

	public void sendMessage(String message) {
		if (message == null) {
			return;
		}
		for (String line : message.split("\n", -1)) {
			messages.add(line);
			if (online) {
				server.printPlayerLine(name, line);
			}
		}
	}

	/** Every line this player received (colour codes kept); may be cleared. */
	public List<String> getMessages() {
		return messages;
	}

	public Player.Spigot spigot() {
		return new Player.Spigot() {
			@Override
			public void sendMessage(BaseComponent component) {
				CraftPlayer.this.sendMessage(component.toLegacyText());
			}
		};
	}

	public void chat(String message) {
		if (message.startsWith("/")) {
			// A leading slash goes straight to the command here; the server first fires
			// PlayerCommandPreprocessEvent, which listeners can cancel or rewrite.
			performCommand(message.substring(1));
			return;
		}
		Set<Player> recipients = new LinkedHashSet<Player>(server.getOnlinePlayers());
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, this, message, recipients);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		String line = String.format(event.getFormat(), getDisplayName(), event.getMessage());
		for (Player recipient : event.getRecipients()) {
			recipient.sendMessage(line);
		}
	}

	public boolean performCommand(String command) {
		if (server.getPluginManager().dispatchCommand(this, command)) {
			return true;
		}
		sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	public void kickPlayer(String message) {
		if (online) {
			server.kick(this, message);
		}
	}

	// ---- permissions and bans (kept by the server per name)

	public boolean isOp() {
		return server.isOp(name);
	}

	public boolean hasPermission(String permission) {
		return server.hasPermission(name, permission);
	}

	public boolean isBanned() {
		return server.isBanned(name);
	}

	public void setBanned(boolean banned) {
		server.setBanned(name, banned);
	}

	// ---- body

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name == null ? this.name : name;
	}

	public double getHealth() {
		return health;
	}

	public double getMaxHealth() {
		// Fixed at 20 in this stub; the server returns the player's current maximum, which
		// setMaxHealth can change.
		return 20;
	}

	public void setHealth(double health) {
		if (health < 0 || health > getMaxHealth()) {
			throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth());
		}
		// Zero is only stored here; the server also makes the player die when health is set to 0.
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		if (mode == null) {
			throw new IllegalArgumentException("Mode cannot be null");
		}
		if (mode == gameMode) {
			return;
		}
		// No PlayerGameModeChangeEvent is fired here; in the server a listener can cancel the
		// change before it takes effect.
		gameMode = mode;
		// the abilities follow the game mode, as in the server
		if (mode == GameMode.CREATIVE) {
			allowFlight = true;
		} else if (mode == GameMode.SPECTATOR) {
			allowFlight = true;
			flying = true;
		} else {
			allowFlight = false;
			flying = false;
		}
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		if (!flight) {
			flying = false;
		}
		allowFlight = flight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		if (value && !allowFlight) {
			throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		}
		flying = value;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		if (hasPotionEffect(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), new long[] {effect.getAmplifier(), server.getCurrentTick() + effect.getDuration()});
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		expireEffects();
		return effects.containsKey(type);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		expireEffects();
		List<PotionEffect> active = new ArrayList<PotionEffect>();
		for (Map.Entry<PotionEffectType, long[]> e : effects.entrySet()) {
			long[] v = e.getValue();
			active.add(new PotionEffect(e.getKey(), (int) (v[1] - server.getCurrentTick()), (int) v[0]));
		}
		return active;
	}

	private void expireEffects() {
		for (Iterator<long[]> it = effects.values().iterator(); it.hasNext();) {
			if (it.next()[1] <= server.getCurrentTick()) {
				it.remove();
			}
		}
	}

	/**
	 * Both this and playEffect below do nothing in this stub; the server sends the sound or effect
	 * to this player's client.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public void playEffect(Location location, Effect effect, int data) {
	}

	public void hidePlayer(Player player) {
		// Only the UUID is recorded here; the server also takes the hidden player out of this
		// player's tab list and view, and ignores a player hiding himself.
		hidden.add(player.getUniqueId());
	}

	public void showPlayer(Player player) {
		hidden.remove(player.getUniqueId());
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player.getUniqueId());
	}

	// ---- inventory and windows

	public CraftInventoryPlayer getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public InventoryView openInventory(Inventory inventory) {
		// No InventoryOpenEvent or InventoryCloseEvent is fired here, so the open cannot be
		// cancelled; the server fires them and returns null when the open is cancelled.
		window = new CraftInventoryView(this, inventory);
		return window;
	}

	/** The open window, or a view of his own inventory when none is open. */
	public InventoryView getOpenInventory() {
		return window != null ? window : new CraftInventoryView(this, inventory);
	}

	public void closeInventory() {
		// Just drops the window; the server fires InventoryCloseEvent for it.
		window = null;
	}

	/**
	 * Does nothing in this stub; the server resends the whole inventory to the client.
	 */
	public void updateInventory() {
	}

	// ---- scoreboard

	public Scoreboard getScoreboard() {
		return scoreboard != null ? scoreboard : server.getScoreboardManager().getMainScoreboard();
	}

	public void setScoreboard(Scoreboard scoreboard) {
		if (scoreboard == null) {
			throw new IllegalArgumentException("Scoreboard cannot be null");
		}
		this.scoreboard = scoreboard;
	}

	/** The name in the tab list: prefix of his team on the scoreboard he sees + name, else the display name. */
	public String getTabName() {
		Team team = getScoreboard().getPlayerTeam(this);
		return team != null ? team.getPrefix() + name : displayName;
	}

	// ---- what the packets show (called by PlayerConnection)

	public void receiveObjective(String objective, String displayName, int mode) {
		if (mode == 0 && !objectives.containsKey(objective)) {
			objectives.put(objective, displayName);
			scores.put(objective, new HashMap<String, Integer>());
		} else if (mode == 1 && objectives.remove(objective) != null) {
			scores.remove(objective);
			if (objective.equals(sidebar)) {
				sidebar = null;
			}
		} else if (mode == 2 && objectives.containsKey(objective)) {
			objectives.put(objective, displayName);
		}
	}

	public void receiveDisplayObjective(int slot, String objective) {
		if (slot == 1) {
			sidebar = objectives.containsKey(objective) ? objective : null;
		}
	}

	public void receiveScore(String objective, String entry, int score) {
		Map<String, Integer> map = scores.get(objective);
		if (map != null) {
			map.put(entry, score);
		}
	}

	public void receiveTitle(EnumTitleAction action, String text, int fadeIn, int stay, int fadeOut) {
		long now = server.getCurrentTick();
		switch (action) {
		case TITLE:
			title = text == null ? "" : text;
			titleEnd = now + this.fadeIn + this.stay + this.fadeOut;
			break;
		case SUBTITLE:
			subtitle = text == null ? "" : text;
			break;
		case TIMES:
			if (fadeIn >= 0) {
				this.fadeIn = fadeIn;
			}
			if (stay >= 0) {
				this.stay = stay;
			}
			if (fadeOut >= 0) {
				this.fadeOut = fadeOut;
			}
			if (titleEnd > now) {
				titleEnd = now + this.fadeIn + this.stay + this.fadeOut;
			}
			break;
		default:
			if (action == EnumTitleAction.RESET) {
				this.fadeIn = 10;
				this.stay = 70;
				this.fadeOut = 20;
			}
			title = "";
			subtitle = "";
			titleEnd = 0;
		}
	}

	public void receiveActionBar(String text) {
		actionBar = text;
		actionBarEnd = server.getCurrentTick() + 60;
	}

	public void receiveChat(String text) {
		sendMessage(text);
	}

	public void receiveHeaderFooter(String header, String footer) {
		tabHeader = header;
		tabFooter = footer;
	}

	/** The title while it is shown (fade in + stay + fade out ticks after it came), else null. */
	public String getTitle() {
		return server.getCurrentTick() < titleEnd ? title : null;
	}

	/** The subtitle while a title is shown, else null. */
	public String getSubtitle() {
		return server.getCurrentTick() < titleEnd ? subtitle : null;
	}

	/** The action bar text for 60 ticks after it came, else null. */
	public String getActionBar() {
		return server.getCurrentTick() < actionBarEnd ? actionBar : null;
	}

	public String getTabHeader() {
		return tabHeader;
	}

	public String getTabFooter() {
		return tabFooter;
	}

	public String getSidebarTitle() {
		return sidebar == null ? null : objectives.get(sidebar);
	}

	/** The sidebar lines, highest score first (at most 15, as the client shows). */
	public List<String> getSidebar() {
		List<String> lines = new ArrayList<String>();
		if (sidebar == null) {
			return lines;
		}
		final Map<String, Integer> map = scores.get(sidebar);
		lines.addAll(map.keySet());
		Collections.sort(lines, new Comparator<String>() {
			public int compare(String a, String b) {
				int byScore = map.get(b).compareTo(map.get(a));
				return byScore != 0 ? byScore : a.compareToIgnoreCase(b);
			}
		});
		return lines.size() > 15 ? new ArrayList<String>(lines.subList(0, 15)) : lines;
	}

	/** What the player sees, colour codes taken out (the console's look). */
	public String look() {
		Location l = getLocation();
		StringBuilder b = new StringBuilder();
		b.append(name).append(online ? "" : " (offline)").append(" in ").append(l.getWorld().getName())
				.append(String.format(Locale.ROOT, " at %.2f %.2f %.2f yaw %.2f pitch %.2f", l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch()));
		line(b, "game mode: " + gameMode);
		line(b, "allow flight: " + allowFlight + ", flying: " + flying);
		line(b, String.format(Locale.ROOT, "health: %.1f, food: %d", health, foodLevel));
		StringBuilder fx = new StringBuilder();
		for (PotionEffect e : getActivePotionEffects()) {
			fx.append(fx.length() == 0 ? "" : ", ").append(e.getType().getName()).append(' ').append(e.getAmplifier())
					.append(" (").append(e.getDuration()).append(" ticks)");
		}
		line(b, "effects: " + (fx.length() == 0 ? "none" : fx.toString()));
		line(b, "hotbar (held " + inventory.getHeldItemSlot() + "):");
		for (int i = 0; i < 9; i++) {
			line(b, "  " + i + ": " + describe(inventory.getItem(i)));
		}
		if (window == null) {
			line(b, "window: none");
		} else {
			Inventory top = window.getTopInventory();
			line(b, "window: " + text(top.getTitle()));
			for (int i = 0; i < top.getSize(); i++) {
				if (top.getItem(i) != null) {
					line(b, "  " + i + ": " + describe(top.getItem(i)));
				}
			}
		}
		line(b, "title: " + text(getTitle()));
		line(b, "subtitle: " + text(getSubtitle()));
		line(b, "action bar: " + text(getActionBar()));
		line(b, "tab header: " + text(tabHeader));
		line(b, "tab footer: " + text(tabFooter));
		line(b, "sidebar: " + text(getSidebarTitle()));
		for (String s : getSidebar()) {
			line(b, "  " + text(s));
		}
		line(b, "tab name: " + text(getTabName()));
		return b.toString();
	}

	private static void line(StringBuilder b, String text) {
		b.append("\n  ").append(text);
	}

	private static String text(String s) {
		return s == null ? "-" : ChatColor.stripColor(s).replace("\n", " | ");
	}

	private static String describe(ItemStack item) {
		if (item == null || item.getType() == Material.AIR) {
			return "-";
		}
		String s = item.getType() + " x" + item.getAmount();
		ItemMeta meta = item.getItemMeta();
		if (meta != null && meta.hasDisplayName()) {
			s += " \"" + text(meta.getDisplayName()) + "\"";
		}
		return s;
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}
}
