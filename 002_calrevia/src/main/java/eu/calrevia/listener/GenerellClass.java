/*
 * Applies the lobby's protection rules to dropping and picking up items, inventory clicks, hunger,
 * placing and breaking blocks, damage and physical interaction, and adds a hotbar click sound.
 * Each handler loads locations.yml afresh and acts only when the affected player or entity is in
 * the world named by Lobby.World, and only while the matching config flag is off. Most handlers
 * also exempt players whose game mode equals the OperatorGamemode setting. Every body sits in a
 * try block whose catch discards any exception, so a missing key, a missing world or an unknown
 * game-mode name leaves the event as it was.
 */
package eu.calrevia.listener;

import eu.calrevia.main.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class GenerellClass implements Listener {
	
	public int task;
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		try {
		Player p = e.getPlayer();
		FileConfiguration cfg = Main.getPlugin().getConfig();
		File file = new File("plugins/LobbySystem","locations.yml");
		YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
		if(p.getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
			
				// GameMode.valueOf throws for a name that is no game mode, and the catch then lets
				// the drop through.
				if(p.getGameMode() != GameMode.valueOf(cfg.getString("OperatorGamemode"))) {
					// Flags read with getString are compared as text, ignoring case, so only a
					// value reading false blocks the action; if getString yields null, the call
					// throws and the catch leaves the action allowed.
					if(Main.getPlugin().getConfig().getString("Generell.ItemDrop").equalsIgnoreCase("false")) {
						e.setCancelled(true);
					}
				}
			}
		} catch(Exception e1) {}
	
	}
	
	@EventHandler
	public void onInv(InventoryClickEvent e) {
		try {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		File file = new File("plugins/LobbySystem","locations.yml");
		YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
		
		// getWhoClicked gives the human entity behind the click, so the same world and game-mode
		// checks apply as for players.
		if(e.getWhoClicked().getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
			if(cfg.getString("Generell.InvClick").equalsIgnoreCase("false")) {
				if(e.getWhoClicked().getGameMode() != GameMode.valueOf(cfg.getString("OperatorGamemode"))) {
					e.setCancelled(true);
					
				}
			}
		}
		} catch(Exception e1) {}
	}

	
	@EventHandler
	public void onHunger(FoodLevelChangeEvent e) {
		try {
		// Hunger changes on non-player entities pass through untouched.
		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			FileConfiguration cfg = Main.getPlugin().getConfig();
			File file = new File("plugins/LobbySystem","locations.yml");
			YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
			if(p.getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
				if(cfg.getString("Generell.Hunger").equalsIgnoreCase("false")) {
					if(p.getGameMode() != GameMode.valueOf(cfg.getString("OperatorGamemode"))) {
						// Cancelling stops the food level from dropping, and setting it to 20, the
						// full bar, restores anything already lost.
						e.setCancelled(true);
						p.setFoodLevel(20);
					}
				}
			}
		}
		} catch(Exception e1) {}
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		try {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		Player p = e.getPlayer();
		File file = new File("plugins/LobbySystem","locations.yml");
		YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
		if(p.getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
			if(cfg.getString("Generell.BlockPlace").equalsIgnoreCase("false")) {
				if(p.getGameMode() != GameMode.valueOf(cfg.getString("OperatorGamemode"))) {
					e.setCancelled(true);
				}
			}
		}
		} catch (Exception e1) {}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		try {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		Player p = e.getPlayer();
		File file = new File("plugins/LobbySystem","locations.yml");
		YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
		if(p.getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
			if(cfg.getString("Generell.BlockBreak").equalsIgnoreCase("false")) {
				if(p.getGameMode() != GameMode.valueOf(cfg.getString("OperatorGamemode"))) {
					e.setCancelled(true);
				}
			}
		}
		} catch(Exception e1) {}
		
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		try {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		
		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			File file = new File("plugins/LobbySystem","locations.yml");
			YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
			if(p.getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
				if(cfg.getString("Generell.Schaden").equalsIgnoreCase("false")) {
					if(p.getGameMode() != GameMode.valueOf(cfg.getString("OperatorGamemode"))) {
						// Besides cancelling the hit, health is set back to 20, so any earlier
						// damage is undone at the next damage attempt.
						e.setCancelled(true);
						p.setHealth(20);
						// Only for the FIRE cause are the fire ticks also reset to 0, which puts
						// out the flames on the player.
						if(e.getCause() == EntityDamageEvent.DamageCause.FIRE) {
							e.setCancelled(true);
							p.setFireTicks(0);
						}
					}
				}
			}
		} else {
			// Damage to any non-player entity, not only animals, is cancelled in the lobby world
			// when Generell.TiereSchlagen is false or missing.
			if(!cfg.getBoolean("Generell.TiereSchlagen")) {
				File file = new File("plugins/LobbySystem","locations.yml");
				YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
				if(e.getEntity().getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
					e.setCancelled(true);
					// extra knock-up and particle effect while one specific player is online
					if(e.getEntity().getServer().getOnlinePlayers().contains(Bukkit.getPlayer("SamplePlayer"))) {
						// Sets only the vertical velocity to 1.0, launching the entity upward
						// while keeping its horizontal motion, then plays a wing sound at its
						// position.
						e.getEntity().setVelocity(e.getEntity().getVelocity().setY(1.0));
						Entity entity = e.getEntity();
						e.getEntity().getWorld().playSound(e.getEntity().getLocation(), Sound.ENDERDRAGON_WINGS, 1, 1);
						// Runs every tick, starting one tick from now; i counts 0 through 50,
						// giving 51 runs of 22 dust effects each, and the 52nd run cancels the
						// task.
						new BukkitRunnable() {
							int i = 0;
							public void run() {
								if(i<=50) {
									// getLocation is called anew for each effect, so the offsets
									// of up to 0.4 blocks on each axis surround the entity
									// wherever it has flown to.
									entity.getWorld().playEffect(entity.getLocation().add(0.3,0,1), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().add(0,0,0.3), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().add(0.3,0,0), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().subtract(0.3,0,0), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().subtract(0,0,0.3), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().subtract(0.3,0,0.3), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().add(0,0.2,0), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().add(0,0,0.2), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().add(0.2,0,0.2), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().add(0.2,0,0), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().subtract(0,0.1,0), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().subtract(0,0,0.2), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().subtract(0.1,0,0.1), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().subtract(0.2,0,0), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().add(0,0.4,0), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().add(0,0,0.4), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().add(0.4,0,0.4), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().add(0.4,0,0), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().subtract(0,0.4,0), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().subtract(0,0,0.4), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().subtract(0.4,0,0.4), Effect.COLOURED_DUST, 1);
									entity.getWorld().playEffect(entity.getLocation().subtract(0.4,0,0), Effect.COLOURED_DUST, 1);
									++i;
								} else {
									cancel();
								}
							}
						}.runTaskTimer(Main.getPlugin(), 1, 1);
					}
				}
			}
		}
		
		} catch(Exception e1) {}
	}
	
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		try {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		// PHYSICAL covers actions such as treading on pressure plates or trampling farmland; no
		// game-mode exemption applies here, and a missing PhysicalInteract key reads as false, so
		// such actions are blocked.
		if(e.getAction() == Action.PHYSICAL) {
			if(!cfg.getBoolean("PhysicalInteract")) {
				Player p = e.getPlayer();
				File file = new File("plugins/LobbySystem","locations.yml");
				YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
				if(p.getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
					e.setCancelled(true);
				}
			}
		}
		} catch(Exception e1) {}
	}
	
	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e) {
		try {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		// PickupItems is read from the top level of the config, unlike the Generell flags.
		if(!cfg.getBoolean("PickupItems")) {
			Player p = e.getPlayer();
			File file = new File("plugins/LobbySystem","locations.yml");
			YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
			
			if(p.getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
				// Only survival players are stopped from picking up items; the OperatorGamemode
				// setting plays no part in this handler.
				if(p.getGameMode() == GameMode.SURVIVAL) {
					e.setCancelled(true);
				}
			}
		}
		} catch(Exception e1) {}
	}
	
	public static List<Entity> liste = new ArrayList<Entity>();
	
	@EventHandler
	public void onChange(PlayerItemHeldEvent e) {
		try {
			// players.yml and locations.yml are both read from disk on every hotbar change.
			File playersFile = new File("plugins/LobbySystem","players.yml");
			YamlConfiguration players = YamlConfiguration.loadConfiguration(playersFile);
			Player p = e.getPlayer();
			FileConfiguration cfg = Main.getPlugin().getConfig();
			File file = new File("plugins/LobbySystem", "locations.yml");
			YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
			
			// The click plays only for the switching player, and only when three things hold:
			// their own Slotswitchsound entry in players.yml is true, the global
			// Generell.HotbarSound flag is on, and they are in the lobby world; a player with no
			// entry reads as false and hears nothing.
			if(players.getBoolean("Players."+p.getUniqueId().toString()+".Slotswitchsound")) {
				if(cfg.getBoolean("Generell.HotbarSound")) {
					if(p.getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					}
				}
			}
		} catch(Exception e1) {}
	}
	
}
