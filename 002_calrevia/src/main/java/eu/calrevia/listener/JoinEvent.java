/*
 * Handles player joins and moves in a lobby plugin. On join it sends the tablist header and footer
 * and a welcome title. It puts the player in `joined` for 100 ticks, during which `onMove` draws
 * dust particles. It then rebuilds every online player's scoreboard with a prefix taken from group
 * membership in permissions.yml. If locations.yml has a lobby world, the player gets default flags
 * in players.yml, a teleport, an optional join message, the hotbar from `items`, a cleared chat
 * and a delayed firework. Otherwise online ops are sent a setup notice and added to `weiter`.
 */
package eu.calrevia.listener;

import eu.calrevia.commands.SetJoin;
import eu.calrevia.main.Main;
import eu.calrevia.utils.Scoreboards;
import eu.calrevia.utils.Tablist;
import eu.calrevia.utils.TitleAPI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class JoinEvent implements Listener {
	/**
	 * Players who joined less than 100 ticks ago; `onMove` reads it. Each join adds one entry and
	 * schedules one removal, so a rejoin inside the window adds a second entry that its own task
	 * removes.
	 */
	public static List<Player> joined = new ArrayList<Player>();
	/**
	 * Ops who were sent the setup notice with the clickable button that runs /weiter. This
	 * listener only adds to it, once per join while no lobby is set, so the same op can appear
	 * more than once.
	 */
	public static List<Player> weiter  = new ArrayList<Player>();

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		FileConfiguration config = Main.getPlugin().getConfig();
		// Every '&' is swapped directly for '§', so the config text uses '&' as its colour marker.
		// If either key is missing, getString returns null and replace throws a
		// NullPointerException, which ends the join handling here.
		TitleAPI.sendeTablist(p, config.getString("Tablist.Oben").replace('&', '§' ), config.getString("Tablist.Unten").replace('&', '§' ));
		TitleAPI.sendeTitel(p, "§aWillkommen", "§7" + p.getName(), 50, 100, 50);
		// Read from disk on every join, relative to the server's working directory, so edits to
		// the file apply without a reload.
		File permissionsFile =new File("plugins/LobbySystem", "permissions.yml");
		YamlConfiguration permissionsCfg=YamlConfiguration.loadConfiguration(permissionsFile);
		
		// Added before the removal is scheduled; 100 ticks is five seconds at the normal 20 ticks
		// per second.
		joined.add(p);
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
			
			@Override
			public void run() {
				
				joined.remove(p);
			}
		}, 100);
		// Refreshes every online player, not just the one joining. Groups are tested from Gruppe2
		// to Gruppe10, and the first list holding the UUID string wins. For example, a UUID listed
		// under both Gruppe3 and Gruppe7 gets the Gruppe3 prefix, and a UUID in no list gets the
		// Gruppe1 prefix.
		for(Player all : Bukkit.getOnlinePlayers()) {
			if(permissionsCfg.getStringList("Groups.Gruppe2.players").contains(all.getUniqueId().toString())) {
				String Prefix = permissionsCfg.getString("Groups.Gruppe2.Prefix").replace('&', '§');
				Scoreboards.sendeScoreboard(all, Prefix);
				continue;
			} 
			if(permissionsCfg.getStringList("Groups.Gruppe3.players").contains(all.getUniqueId().toString())) {
				String Prefix = permissionsCfg.getString("Groups.Gruppe3.Prefix").replace('&', '§');
				Scoreboards.sendeScoreboard(all, Prefix);
				continue;
			} 
			if(permissionsCfg.getStringList("Groups.Gruppe4.players").contains(all.getUniqueId().toString())) {
				String Prefix = permissionsCfg.getString("Groups.Gruppe4.Prefix").replace('&', '§');
				Scoreboards.sendeScoreboard(all, Prefix);
				continue;
			} 
			if(permissionsCfg.getStringList("Groups.Gruppe5.players").contains(all.getUniqueId().toString())) {
				String Prefix = permissionsCfg.getString("Groups.Gruppe5.Prefix").replace('&', '§');
				Scoreboards.sendeScoreboard(all, Prefix);
				continue;
			} 
			if(permissionsCfg.getStringList("Groups.Gruppe6.players").contains(all.getUniqueId().toString())) {
				String Prefix = permissionsCfg.getString("Groups.Gruppe6.Prefix").replace('&', '§');
				Scoreboards.sendeScoreboard(all, Prefix);
				continue;
			} 
			if(permissionsCfg.getStringList("Groups.Gruppe7.players").contains(all.getUniqueId().toString())) {
				String Prefix = permissionsCfg.getString("Groups.Gruppe7.Prefix").replace('&', '§');
				Scoreboards.sendeScoreboard(all, Prefix);
				continue;
			} 
			if(permissionsCfg.getStringList("Groups.Gruppe8.players").contains(all.getUniqueId().toString())) {
				String Prefix = permissionsCfg.getString("Groups.Gruppe8.Prefix").replace('&', '§');
				Scoreboards.sendeScoreboard(all, Prefix);
				continue;
			} 
			if(permissionsCfg.getStringList("Groups.Gruppe9.players").contains(all.getUniqueId().toString())) {
				String Prefix = permissionsCfg.getString("Groups.Gruppe9.Prefix").replace('&', '§');
				Scoreboards.sendeScoreboard(all, Prefix);
				continue;
			} 
			if(permissionsCfg.getStringList("Groups.Gruppe10.players").contains(all.getUniqueId().toString())) {
				String Prefix = permissionsCfg.getString("Groups.Gruppe10.Prefix").replace('&', '§');
				Scoreboards.sendeScoreboard(all, Prefix);
				continue;
			} 
			// Fallback reached only when no group from 2 to 10 matched; it needs
			// Groups.Gruppe1.Prefix to exist, or replace throws on null.
			String Prefix = permissionsCfg.getString("Groups.Gruppe1.Prefix").replace('&', '§');
			Scoreboards.sendeScoreboard(all, Prefix);
		}
		
		
			// Whether Lobby.World is set decides between normal lobby handling and the setup
			// notice for ops.
			File locationsFile =new File("plugins/LobbySystem", "locations.yml");
			YamlConfiguration locationsCfg=YamlConfiguration.loadConfiguration(locationsFile);
	
			if(locationsCfg.get("Lobby.World") != null) {
				Announcing.messages(p);
				File playersFile =new File("plugins/LobbySystem", "players.yml");
				YamlConfiguration playersCfg=YamlConfiguration.loadConfiguration(playersFile);
				// Each of the four flags is written as true only when absent, so a stored false
				// survives. A first join saves the file up to four times, once per missing flag. A
				// failed save is printed and the join carries on.
				if(playersCfg.get("Players." + p.getUniqueId().toString() + ".herrausfordern") == null) {
					playersCfg.set("Players." + p.getUniqueId().toString() + ".herrausfordern", true);
						try {
							
							playersCfg.save(playersFile);
							
						} catch (IOException ex) {
							ex.printStackTrace();
						}
				}
				if(playersCfg.get("Players." + p.getUniqueId().toString() + ".versteckfangen") == null) {
					playersCfg.set("Players." + p.getUniqueId().toString() + ".versteckfangen", true);
						try {
							
							playersCfg.save(playersFile);
							
						} catch (IOException ex) {
							ex.printStackTrace();
						}
				}
				if(playersCfg.get("Players." + p.getUniqueId().toString() + ".Slotswitchsound") == null) {
					playersCfg.set("Players." + p.getUniqueId().toString() + ".Slotswitchsound", true);
						try {
							
							playersCfg.save(playersFile);
							
						} catch (IOException ex) {
							ex.printStackTrace();
						}
				}
				if(playersCfg.get("Players." + p.getUniqueId().toString() + ".jumpboost") == null) {
					playersCfg.set("Players." + p.getUniqueId().toString() + ".jumpboost", true);
						try {
							
							playersCfg.save(playersFile);
							
						} catch (IOException ex) {
							ex.printStackTrace();
						}
				}
				
				World world = Bukkit.getWorld(locationsCfg.getString("Lobby.World"));
				double x = locationsCfg.getDouble("Lobby.X");
				double y = locationsCfg.getDouble("Lobby.Y");
				double z = locationsCfg.getDouble("Lobby.Z");
				// Yaw and pitch are stored as doubles in YAML and narrowed to float, which
				// Location needs.
				float Yaw = (float) locationsCfg.getDouble("Lobby.Yaw");
				float Pitch = (float) locationsCfg.getDouble("Lobby.Pitch");
				
				Location loc = new Location(world, x, y, z, Yaw, Pitch);
				p.teleport(loc);
				FileConfiguration joinConfig = Main.getPlugin().getConfig();
			// Compared as text, so a YAML boolean true, whose getString value is "true", and the
			// string "TRUE" both enable it. A missing key gives null and throws.
			if(joinConfig.getString("JoinMessage.enabled").equalsIgnoreCase("true")) {
				
			// Replaces the broadcast join message; when disabled, the server's default message is
			// left as it is.
			e.setJoinMessage(getJoinMessage(p));
			}
			// Runs after the teleport and clears the whole inventory before laying out the hotbar.
			items(p);
			// Twenty blank lines push earlier chat out of view before the welcome box.
			for(int i = 0; i < 20; i++) {
				p.sendMessage(" ");
				}
				p.sendMessage("§8§m------------------------------------------" + "§r\n" + " \n" + " \n" + "          §7Herzlich Willkommen, §a" + p.getName() + "\n" + " \n" + " \n" + "§8§m------------------------------------------");
				

				
				// Runs 36 ticks (1.8 seconds) after the join, and only for players with
				// Lobbysystem.Firework. The firework spawns one block below the player with power
				// 0. The glyph effect is played through the Player, so only that player sees it.
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
					
					@Override
					public void run() {
						if(p.hasPermission("Lobbysystem.Firework")) {
							Firework fw = (Firework)p.getWorld().spawnEntity(p.getLocation().subtract(0, 1, 0), EntityType.FIREWORK);
							FireworkMeta meta = fw.getFireworkMeta();
							meta.addEffect(FireworkEffect.builder().flicker(true).trail(false).with(FireworkEffect.Type.BALL).withColor(Color.AQUA).withFade(Color.BLUE).build());
							meta.setPower(0);
							fw.setFireworkMeta(meta);
							p.playEffect(p.getLocation(), Effect.FLYING_GLYPH, 2);
						}
					}
				}, 36);
			}
			else {
			
				// Lobby not configured: on any join, every online op, not just the one joining,
				// gets 900 blank lines to clear their chat, then the notice and a [WEITER] button
				// that runs /weiter when clicked.
				for(Player all : Bukkit.getOnlinePlayers()) {
					if(all.isOp()) {
						for(int i = 0; i < 900; i++) {
							all.sendMessage(" ");
						}
					all.sendMessage("§7-----------§aLobbySystem§7-------------");
					all.sendMessage(SetJoin.PREFIX() + "§a§k§l!!§c§lWICHTIGE COMMANDS§a§k§l!! §7für den Anfang:               §a/lobbyhelp§7,§a/perms§7,§a/setwarp§7!");
				
					TextComponent tc = new TextComponent();
					tc.setText("§7[§aWEITER§7]");
					tc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/weiter"));
					all.spigot().sendMessage(tc);
					weiter.add(all);
					all.sendMessage("§7-----------------------------------");
					}
				}
			}
		// Runs after either branch, so the tablist is set whether or not a lobby exists.
		Tablist.setTablist(p);
		
		}

		


	
	/**
	 * Items are placed at slots read from config. A later setItem overwrites an earlier one on the
	 * same slot: if Joinitem.Slot and HeadItem.Slot are both 0, the head item is what remains.
	 * Material.getMaterial returns null for an unknown name, while Material.valueOf throws
	 * IllegalArgumentException.
	 */
	public static void items(Player p) {
		p.getInventory().clear();
		FileConfiguration cfg = Main.getPlugin().getConfig();
		
		ItemStack item = new ItemStack(Material.getMaterial(cfg.getString("Joinitem.Material")));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(getDisplayName());
		item.setItemMeta(meta);
		p.getInventory().setItem(cfg.getInt("Joinitem.Slot"), item);
		
		ItemStack visibleItem = LobbyItem.newItem(Material.valueOf(cfg.getString("PlayerVisibleItem.Material")), "§5§lE§d§lX§2§lT§c§lR§6§lA", null);
		p.getInventory().setItem(cfg.getInt("PlayerVisibleItem.Slot"), visibleItem);

		ItemStack headItem = getSkull(cfg.getString("HeadItem.SkullOwner"), getHeadName());
		p.getInventory().setItem(cfg.getInt("HeadItem.Slot"), headItem);
		
		
			// Players with Lobbysystem.Fly get the fly item and everyone else gets the support
			// item, never both.
			if(p.hasPermission("Lobbysystem.Fly")) {
				ItemStack flyItem = LobbyItem.newItem(Material.valueOf(cfg.getString("FlyItem.Material")), getFlyName(), null);
				p.getInventory().setItem(cfg.getInt("FlyItem.Slot"), flyItem);
			} else {
				ItemStack supportItem =  LobbyItem.newItem(Material.valueOf(cfg.getString("SupportItem.Material")), getSupportName(), null);
				p.getInventory().setItem(cfg.getInt("SupportItem.Slot"), supportItem);
			}
		
		// Material and name are fixed here; only the slot comes from config.
		ItemStack herrausfordernItem = LobbyItem.newItem(Material.BLAZE_ROD,  "§eHideAndSeek §7✕ §c§orechtsklick ", null);
		p.getInventory().setItem(cfg.getInt("Herrausfordern.Slot"), herrausfordernItem);
		
		// Sends the changed inventory to the client.
		p.updateInventory();
		
	}
	/**
	 * Reads the join item's name from the plugin config and turns '&' colour codes into
	 * section-sign codes. The three methods below follow the same pattern for their own keys.
	 */
	public static String getDisplayName() {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		String name = cfg.getString("Joinitem.Displayname");
		name = ChatColor.translateAlternateColorCodes('&', name);
		return name;
		
		
	}
	public static String getSupportName() {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		String name = cfg.getString("SupportItem.Displayname");
		name = ChatColor.translateAlternateColorCodes('&', name);
		return name;
		
		
	}
	

	public static String getHeadName() {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		String name = cfg.getString("HeadItem.Displayname");
		name = ChatColor.translateAlternateColorCodes('&', name);
		return name;
		
		
	}

	public static String getFlyName() {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		String name = cfg.getString("FlyItem.Displayname");
		name = ChatColor.translateAlternateColorCodes('&', name);
		return name;
		
		
	}

	
	/**
	 * Builds a player head: SKULL_ITEM with damage value 3 is the player-head variant, and
	 * setOwner chooses the skin by player name.
	 */
	public static ItemStack getSkull(String name, String displayname) {
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(name);
		meta.setDisplayName(displayname);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Uses the same group order as the scoreboard loop in `onJoin`, with Gruppe1 as the fallback.
	 * Every "PLAYER" in JoinMessage.message is replaced with the group prefix followed by the
	 * name, and then the template's '&' codes are translated. For example, "&7PLAYER joined" with
	 * prefix "&c[VIP] " and player Steve becomes "§7§c[VIP] Steve joined". The plugin's Prefix is
	 * put in front afterwards.
	 */
	public static String getJoinMessage(Player p) {
		File permissionsFile =new File("plugins/LobbySystem", "permissions.yml");
		YamlConfiguration permissionsCfg=YamlConfiguration.loadConfiguration(permissionsFile);
		FileConfiguration cfg = Main.getPlugin().getConfig();
		String msg = cfg.getString("JoinMessage.message");
		
		if(permissionsCfg.getStringList("Groups.Gruppe2.players").contains(p.getUniqueId().toString())) {
			String Prefix = permissionsCfg.getString("Groups.Gruppe2.Prefix").replace('&', '§');
			// After the direct '&' to '§' replace no '&' remains, so this translation leaves the
			// prefix unchanged.
			Prefix = ChatColor.translateAlternateColorCodes('&', Prefix);
			msg = msg.replace("PLAYER", Prefix + p.getName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
		} else if(permissionsCfg.getStringList("Groups.Gruppe3.players").contains(p.getUniqueId().toString())) {
			String Prefix = permissionsCfg.getString("Groups.Gruppe3.Prefix").replace('&', '§');
			Prefix = ChatColor.translateAlternateColorCodes('&', Prefix);
			msg = msg.replace("PLAYER", Prefix + p.getName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
		} else if(permissionsCfg.getStringList("Groups.Gruppe4.players").contains(p.getUniqueId().toString())) {
			String Prefix = permissionsCfg.getString("Groups.Gruppe4.Prefix").replace('&', '§');
			Prefix = ChatColor.translateAlternateColorCodes('&', Prefix);
			msg = msg.replace("PLAYER", Prefix + p.getName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
		} else if(permissionsCfg.getStringList("Groups.Gruppe5.players").contains(p.getUniqueId().toString())) {
			String Prefix = permissionsCfg.getString("Groups.Gruppe5.Prefix").replace('&', '§');
			Prefix = ChatColor.translateAlternateColorCodes('&', Prefix);
			msg = msg.replace("PLAYER", Prefix + p.getName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
		} else if(permissionsCfg.getStringList("Groups.Gruppe6.players").contains(p.getUniqueId().toString())) {
			String Prefix = permissionsCfg.getString("Groups.Gruppe6.Prefix").replace('&', '§');
			Prefix = ChatColor.translateAlternateColorCodes('&', Prefix);
			msg = msg.replace("PLAYER", Prefix + p.getName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
		} else if(permissionsCfg.getStringList("Groups.Gruppe7.players").contains(p.getUniqueId().toString())) {
			String Prefix = permissionsCfg.getString("Groups.Gruppe7.Prefix").replace('&', '§');
			Prefix = ChatColor.translateAlternateColorCodes('&', Prefix);
			msg = msg.replace("PLAYER", Prefix + p.getName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
		} else if(permissionsCfg.getStringList("Groups.Gruppe8.players").contains(p.getUniqueId().toString())) {
			String Prefix = permissionsCfg.getString("Groups.Gruppe8.Prefix").replace('&', '§');
			Prefix = ChatColor.translateAlternateColorCodes('&', Prefix);
			msg = msg.replace("PLAYER", Prefix + p.getName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
		} else if(permissionsCfg.getStringList("Groups.Gruppe9.players").contains(p.getUniqueId().toString())) {
			String Prefix = permissionsCfg.getString("Groups.Gruppe9.Prefix").replace('&', '§');
			Prefix = ChatColor.translateAlternateColorCodes('&', Prefix);
			msg = msg.replace("PLAYER", Prefix + p.getName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
		} else if(permissionsCfg.getStringList("Groups.Gruppe10.players").contains(p.getUniqueId().toString())) {
			String Prefix = permissionsCfg.getString("Groups.Gruppe10.Prefix").replace('&', '§');
			Prefix = ChatColor.translateAlternateColorCodes('&', Prefix);
			msg = msg.replace("PLAYER", Prefix + p.getName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
		} else {
			String Prefix = permissionsCfg.getString("Groups.Gruppe1.Prefix").replace('&', '§');
			Prefix = ChatColor.translateAlternateColorCodes('&', Prefix);
			msg = msg.replace("PLAYER", Prefix + p.getName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
		}
		
		
		// The global chat prefix is added last, so it comes before the group prefix in the final
		// text.
		String PREFIX = cfg.getString("Prefix");
		PREFIX = ChatColor.translateAlternateColorCodes('&', PREFIX);
		msg = PREFIX + msg;
		return msg;
	}
	/**
	 * While the player is in `joined`, each move event (which Bukkit also fires for head turns)
	 * plays twelve dust effects around the player's position. Because they are played through the
	 * World, nearby players see them too. The offsets are one and 1.5 blocks along each axis, plus
	 * two points that also drop one and 1.5 blocks in height while shifting one block along z.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(joined.contains(p)) {
			p.getWorld().playEffect(p.getLocation().add(1, 0, 0), Effect.COLOURED_DUST, 2);
			p.getWorld().playEffect(p.getLocation().add(0, 0, 1), Effect.COLOURED_DUST, 2);
			p.getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.COLOURED_DUST, 2);
			
			p.getWorld().playEffect(p.getLocation().subtract(1, 0, 0), Effect.COLOURED_DUST, 2);
			p.getWorld().playEffect(p.getLocation().subtract(0, 0, 1), Effect.COLOURED_DUST, 2);
			p.getWorld().playEffect(p.getLocation().subtract(0, 1, 1), Effect.COLOURED_DUST, 2);
			p.getWorld().playEffect(p.getLocation().subtract(1.5, 0, 0), Effect.COLOURED_DUST, 2);
			p.getWorld().playEffect(p.getLocation().subtract(0, 0, 1.5), Effect.COLOURED_DUST, 2);
			p.getWorld().playEffect(p.getLocation().subtract(0, 1.5, 1), Effect.COLOURED_DUST, 2);
			
			p.getWorld().playEffect(p.getLocation().add(1.5, 0, 0), Effect.COLOURED_DUST, 2);
			p.getWorld().playEffect(p.getLocation().add(0, 0, 1.5), Effect.COLOURED_DUST, 2);
			p.getWorld().playEffect(p.getLocation().add(0, 1.5, 0), Effect.COLOURED_DUST, 2);
		}
	}
	
	
}
