/*
 * Gives lobby players a double jump. onMove turns on allow-flight whenever a player in the
 * configured game mode stands on a non-air block in the lobby world. The next double-tap of jump
 * then raises PlayerToggleFlightEvent, which onJump cancels and turns into a launch, optionally
 * with a particle trail. Both handlers read players.yml, locations.yml and the plugin config on
 * every event. They check player sets held by other classes, and Fly.fly exempts a player from
 * both handlers.
 */
package eu.calrevia.listener;

import eu.calrevia.commands.Annehmen;
import eu.calrevia.commands.Fly;
import eu.calrevia.commands.Jump_COMMAND;
import eu.calrevia.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

@SuppressWarnings("all")
public class Jump implements Listener{

	
	/**
	 * Runs when a player toggles flight, which only happens after onMove has allowed flight. Any
	 * exception, such as GameMode.valueOf getting a name that is not a constant, is caught and
	 * ignored.
	 */
	@EventHandler
	public void onJump(PlayerToggleFlightEvent e){
		try{
		Player p = e.getPlayer();
		
		// The YAML files are loaded from disk on each event, so edits to them take effect without
		// a reload.
		File playersFile = new File("plugins/LobbySystem", "players.yml");
		YamlConfiguration players = YamlConfiguration.loadConfiguration(playersFile);

		
		FileConfiguration cfg = Main.getPlugin().getConfig();
		
		File file = new File("plugins/LobbySystem", "locations.yml");
		YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);

		// All four conditions must hold. The per-player flag sits under Players.<uuid>.jumpboost,
		// and a missing key reads as false, so players without an entry get no jump.
		if (p.getGameMode() == GameMode.valueOf(cfg.getString("Generell.PlayerGameMode"))) {
			if (cfg.getBoolean("Generell.DoubleJump")) {
				if (p.getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
					if (players.getBoolean("Players." + p.getUniqueId().toString() + ".jumpboost")) {
										
						// The non-short-circuit | evaluates every lookup, and LobbyItem.hide is
						// checked both as a key and as a value. Membership in any of them blocks
						// the launch and also takes flight away.
						if(LobbyItem.hide.containsKey(p) | Annehmen.blinded.contains(p) | LobbyItem.hide.containsValue(p)| Jump_COMMAND.players.contains(p)){
							e.setCancelled(true);
							p.setAllowFlight(false);
							p.setFlying(false);
						}else{
							
						// Players in Fly.fly are skipped, so their event is not cancelled and they
						// toggle flight normally.
						if (!Fly.fly.contains(p)) {
						p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 1.0F, 1.0F);
						e.setCancelled(true);
						p.setAllowFlight(false);
						p.setFlying(false);
						// The view direction is a unit vector scaled by 2, plus 1.5 upward. For
						// example, looking straight along +Z gives the velocity (0, 1.5, 2).
						p.setVelocity(p.getLocation().getDirection().multiply(2).add(new Vector(0.0, 1.5, 0.0)));
						if (cfg.getBoolean("Generell.DoublejumpParticles")) {
							// Runs every 2 ticks after a 2-tick delay. With i going from 0 to 100,
							// that gives 101 bursts before the 102nd run cancels the task, roughly
							// 10 seconds at 20 ticks per second.
							new BukkitRunnable() {

								int i = 0;

								public void run() {
									if (i <= 100) {

										// Each burst plays dust at small offsets around the
										// player's current position, so the trail follows the
										// player. Player.playEffect shows it only to this player.
										p.playEffect(p.getLocation().add(0.3, 0.0D, 1.0D), Effect.COLOURED_DUST, 1);
										p.playEffect(p.getLocation().add(0.0D, 0.0D, 0.3D), Effect.COLOURED_DUST, 1);
										p.playEffect(p.getLocation().add(0.3, 0.0D, 0.0D), Effect.COLOURED_DUST, 1);
										p.playEffect(p.getLocation().subtract(0.3, 0.0D, 0.0D), Effect.COLOURED_DUST,
												1);
										p.playEffect(p.getLocation().subtract(0.0D, 0.0D, 0.3D), Effect.COLOURED_DUST,
												1);
										p.playEffect(p.getLocation().subtract(0.3, 0.0D, 0.3D), Effect.COLOURED_DUST,
												1);
										p.playEffect(p.getLocation().add(0.0D, 0.2D, 0.0D), Effect.COLOURED_DUST, 1);
										p.playEffect(p.getLocation().add(0.0D, 0.0D, 0.2D), Effect.COLOURED_DUST, 1);
										p.playEffect(p.getLocation().add(0.2D, 0.0D, 0.2D), Effect.COLOURED_DUST, 1);
										p.playEffect(p.getLocation().add(0.2D, 0.0D, 0.0D), Effect.COLOURED_DUST, 1);
										p.playEffect(p.getLocation().subtract(0.0D, 0.1D, 0.0D), Effect.COLOURED_DUST,
												1);
										p.playEffect(p.getLocation().subtract(0.0D, 0.0D, 0.2D), Effect.COLOURED_DUST,
												1);
										p.playEffect(p.getLocation().subtract(0.1D, 0.0D, 0.1D), Effect.COLOURED_DUST,
												1);
										p.playEffect(p.getLocation().subtract(0.2D, 0.0D, 0.0D), Effect.COLOURED_DUST,
												1);

										// 0.4

										p.playEffect(p.getLocation().add(0.0D, 0.4D, 0.0D), Effect.COLOURED_DUST, 1);
										p.playEffect(p.getLocation().add(0.0D, 0.0D, 0.4D), Effect.COLOURED_DUST, 1);
										p.playEffect(p.getLocation().add(0.4D, 0.0D, 0.4D), Effect.COLOURED_DUST, 1);
										p.playEffect(p.getLocation().add(0.4D, 0.0D, 0.0D), Effect.COLOURED_DUST, 1);
										p.playEffect(p.getLocation().subtract(0.0D, 0.4D, 0.0D), Effect.COLOURED_DUST,
												1);
										p.playEffect(p.getLocation().subtract(0.0D, 0.0D, 0.4D), Effect.COLOURED_DUST,
												1);
										p.playEffect(p.getLocation().subtract(0.4D, 0.0D, 0.4D), Effect.COLOURED_DUST,
												1);
										p.playEffect(p.getLocation().subtract(0.4D, 0.0D, 0.0D), Effect.COLOURED_DUST,
												1);

										i++;

									} else {
										cancel();
									}

							}
						}.runTaskTimer(Main.getPlugin(), 2L, 2L);
					}

				}}
			}
		}}}}catch(Exception e1){
			
		}				
	}

	/**
	 * Runs on every move. Any exception from config lookups is swallowed here as well.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		try{
		Player p = e.getPlayer();
		
		File file = new File("plugins/LobbySystem", "locations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		World world = Bukkit.getWorld(cfg.getString("Lobby.World"));
		
		if(p.getGameMode() == GameMode.valueOf(Main.getPlugin().getConfig().getString("Generell.PlayerGameMode"))){
			if(p.getWorld() == world){
				// Flying players are left alone, so their flight is not reset to false.
				if(!Fly.fly.contains(p)){
					// Checks the block one below the player's location; for example, a player at
					// y=64.0 checks the block at y=63. Once grounded, the player may double-tap
					// again. Mid-air it changes nothing, so a launched player cannot chain jumps
					// until landing.
					if(p.getLocation().add(0, -1, 0).getBlock().getType() != Material.AIR){
						p.setAllowFlight(true);
						p.setFlying(false);
					}
				}
			}
		}}catch(Exception e1){
			
		}
	}
	
	
}
