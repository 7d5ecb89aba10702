/*
 * Reacts to right-clicks with the lobby hotbar items, which are told apart only by display name.
 * The navigator opens a warp menu built from warps.yml, a fixed-name item toggles whether other
 * players are visible, and two more items run the fly or support command. Clicks in that menu
 * teleport to the stored warp. Right-clicking a player with the hide-and-seek item records a
 * challenge in the shared static collections. Chat from players in the support list goes only to
 * the sender and to online supporters.
 */
package eu.calrevia.listener;

import eu.calrevia.commands.SetJoin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LobbyItem implements Listener {
	
	// challenged player -> the player who challenged him (the seeker)
	public static Map<Player, Player> hide = new HashMap<Player, Player>();
	// players whose challenge is open
	public static List<Player> game = new ArrayList<Player>();
	/**
	 * Players whose chat is diverted to supporters; onChat reads this list, but nothing in this
	 * class adds to it.
	 */
	public static List<Player> support = new ArrayList<Player>();
	// players who hid the others with the visibility item
	public static List<Player> hidden = new ArrayList<Player>();
	
	/**
	 * Builds an item with one lore line; a null lore leaves the meta without lore instead of
	 * adding an empty line.
	 */
	public static ItemStack newItem(Material material, String name, String lore) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		if(lore != null) {
			List<String> lines = new ArrayList<String>();
			lines.add(lore);
			meta.setLore(lines);
		}
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Returns an empty string for an empty hand or an item without meta, so callers can call
	 * equals without a null check.
	 */
	public static String getName(ItemStack item) {
		if(item == null || !item.hasItemMeta()) {
			return "";
		}
		return item.getItemMeta().getDisplayName();
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Only right-clicks count, so a left-click with a lobby item does nothing here.
		if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		String name = getName(e.getItem());
		if(name.equals(JoinEvent.getDisplayName())) {
			File file = new File("plugins/LobbySystem", "warps.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			Inventory inv = Bukkit.createInventory(null, 9, "§aNavigator");
			// Slots 0 to 5 mirror Warp1 to Warp6, and a missing warp leaves its slot empty; with
			// only Warp2 set, one pearl appears in slot 1, as ItemsTest expects.
			for(int i = 1; i <= 6; i++) {
				if(cfg.get("Warps.Warp" + i) != null) {
					inv.setItem(i - 1, newItem(Material.ENDER_PEARL, "§aWarp " + i, "§7Klicke zum Teleportieren!"));
				}
			}
			p.openInventory(inv);
		} else if(name.equals("§5§lE§d§lX§2§lT§c§lR§6§lA")) {
			// The hidden list holds each player's toggle state, so the next right-click takes the
			// other branch and shows all online players again.
			if(!hidden.contains(p)) {
				hidden.add(p);
				for(Player all : Bukkit.getOnlinePlayers()) {
					if(all != p) {
						p.hidePlayer(all);
					}
				}
				p.sendMessage(SetJoin.PREFIX() + "§7Alle Spieler sind nun §cunsichtbar§7!");
			} else {
				hidden.remove(p);
				for(Player all : Bukkit.getOnlinePlayers()) {
					p.showPlayer(all);
				}
				p.sendMessage(SetJoin.PREFIX() + "§7Alle Spieler sind nun §asichtbar§7!");
			}
		} else if(name.equals(JoinEvent.getFlyName())) {
			p.performCommand("fly");
		} else if(name.equals(JoinEvent.getSupportName())) {
			p.performCommand("support");
		}
	}
	
	@EventHandler
	public void onInteractPlayer(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		// The handler needs both a player target and the exact hide-and-seek display name,
		// trailing space included; anything else returns at once.
		if(!(e.getRightClicked() instanceof Player) || !getName(p.getItemInHand()).equals("§eHideAndSeek §7✕ §c§orechtsklick ")) {
			return;
		}
		Player target = (Player) e.getRightClicked();
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/LobbySystem", "players.yml"));
		// The target's herrausfordern flag in players.yml decides whether a challenge is allowed;
		// a missing entry reads as false and is refused.
		if(!cfg.getBoolean("Players." + target.getUniqueId().toString() + ".herrausfordern")) {
			p.sendMessage(SetJoin.PREFIX() + "§a" + target.getName() + " §cmöchte nicht herrausgefordert werden!");
		} else if(hide.containsKey(p) || hide.containsValue(p) || hide.containsKey(target) || hide.containsValue(target)) {
			p.sendMessage(SetJoin.PREFIX() + "§cEiner von euch ist bereits in einem Spiel!");
		} else {
			// The map is keyed by the challenged player with the challenger as the value, and the
			// challenger is added to game.
			hide.put(target, p);
			game.add(p);
			p.sendMessage(SetJoin.PREFIX() + "§7Du hast §a" + target.getName() + " §7zu §eHideAndSeek §7herrausgefordert!");
			target.sendMessage(SetJoin.PREFIX() + "§a" + p.getName() + " §7hat dich zu §eHideAndSeek §7herrausgefordert! §a/annehmen §7oder §c/ablehnen");
		}
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The menu is recognised by its title, and the click is cancelled for every slot so that
		// no item can be taken out.
		if(e.getInventory().getName().equals("§aNavigator")) {
			e.setCancelled(true);
			Player p = (Player) e.getWhoClicked();
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/LobbySystem", "warps.yml"));
			// Raw slot n maps to Warp(n+1). A click below the menu, for example raw slot 37 in the
			// player's own inventory, looks up Warp38, finds nothing and does nothing.
			Location loc = (Location) cfg.get("Warps.Warp" + (e.getRawSlot() + 1));
			if(e.getCurrentItem() != null && loc != null) {
				p.closeInventory();
				p.teleport(loc);
				p.sendMessage(SetJoin.PREFIX() + "§7Du wurdest zu §aWarp " + (e.getRawSlot() + 1) + " §7teleportiert!");
			}
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Cancelling the event keeps the message out of normal chat; the sender sees a copy, and
		// so does every other online holder of the Supporter permission.
		if(support.contains(p)) {
			e.setCancelled(true);
			String message = "§bSupport §7» §7[§a" + p.getName() + " §7§l⇾ §aSupport§7] §b" + e.getMessage();
			p.sendMessage(message);
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(all != p && all.hasPermission("Lobbysystem.Supporter")) {
					all.sendMessage(message);
				}
			}
		}
	}
}
