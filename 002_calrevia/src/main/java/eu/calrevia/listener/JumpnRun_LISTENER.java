/*
 * Runs a plate-driven jump-and-run in the lobby world. A wooden plate starts a run: it adds the
 * player to Jump_COMMAND.players, stores the start as a checkpoint and the lobby spawn in map1 and
 * leavePoint, and starts a per-second timer. While running, falling to Jumpnrun.Height sends the
 * player back to the checkpoint, and a stone plate moves the checkpoint. A gold plate finishes the
 * run by stopping the timer, reporting the time and clearing the state. The static maps time and
 * timer are keyed by Player and shared with the scheduled task.
 */
package eu.calrevia.listener;

import eu.calrevia.commands.Jump_COMMAND;
import eu.calrevia.commands.SetJoin;
import eu.calrevia.main.Main;
import eu.calrevia.utils.TitleAPI;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.meta.FireworkMeta;

@SuppressWarnings("all")
public class JumpnRun_LISTENER implements Listener {

	/**
	 * time holds elapsed seconds per runner; timer holds the scheduler task id so the task can be
	 * cancelled.
	 */
	public static Map<Player, Integer> time = new HashMap<>();
	public static Map<Player, Integer> timer = new HashMap<>();

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		try{
		File file = new File("plugins/LobbySystem", "locations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		FileConfiguration config = Main.getPlugin().getConfig();

		Player p = e.getPlayer();

		// getBlock at the player's feet is the plate block itself, not the block below it.
		if (p.getLocation().getBlock().getType() == Material.WOOD_PLATE) {
			if (p.getWorld() == Bukkit.getWorld(cfg.getString("Lobby.World"))) {
				// Players already running are skipped, so repeated move events on the start plate
				// do not restart the run.
				if (!Jump_COMMAND.players.contains(p)) {
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);

					double x = cfg.getDouble("Lobby.X");
					double y = cfg.getDouble("Lobby.Y");
					double z = cfg.getDouble("Lobby.Z");

					float Yaw = (float) cfg.getDouble("Lobby.Yaw");
					float Pitch = (float) cfg.getDouble("Lobby.Pitch");

					Location loc = new Location(Bukkit.getWorld(cfg.getString("Lobby.World")), x, y, z, Yaw, Pitch);

					Jump_COMMAND.players.add(p);
					Jump_COMMAND.checkpoint.put(p, p.getLocation());
					Jump_COMMAND.map1.put(p, loc);
					Jump_COMMAND.leavePoint.put(p, loc);

					time.put(p, 0);
					// Counts one second every 20 ticks, starting after the first 20. The task only
					// increments while the player is still in players.
					timer.put(p, Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
						public void run() {
							if (Jump_COMMAND.players.contains(p)) {
								Integer i = JumpnRun_LISTENER.time.get(p);
								i = i + 1;
								JumpnRun_LISTENER.time.put(p, i);
								TitleAPI.sendeActionBar(p, "§7× §r§8Deine Zeit: §a§l" + i + "§2s §r§7×");
							}
						}
					}, 20L, 20L));
					p.sendMessage(SetJoin.PREFIX() + "§7Du bist nun im §aJump'nRun§7!");
					p.sendMessage(SetJoin.PREFIX() + "§7Gebe §e/jump §7ein, um zurückzukehren!");

				}

			}

		}

		// Runs in the same event as the start check, so a player who just started is also checked
		// here.
		if (Jump_COMMAND.players.contains(p)) {

			// Leaving the lobby world stops the timer and drops the run state.
			if (p.getWorld() != Bukkit.getWorld(cfg.getString("Lobby.World"))) {
				Jump_COMMAND.players.remove(p);
				Jump_COMMAND.checkpoint.remove(p);
				Jump_COMMAND.map1.remove(p);
				Bukkit.getScheduler().cancelTask(timer.get(p));
				time.remove(p);
			}

			// For example, with Jumpnrun.Height at 50, a player at y=49.8 is teleported back to
			// the stored checkpoint.
			if (p.getLocation().getY() <= cfg.getDouble("Jumpnrun.Height")) {
				if (p.getWorld() == Bukkit.getWorld(cfg.getString("Lobby.World"))) {
					Location loc = Jump_COMMAND.checkpoint.get(p);
					p.teleport(loc);
				}
			}

			if (p.getLocation().getBlock().getType() == Material.STONE_PLATE) {

				Location loc = Jump_COMMAND.checkpoint.get(p);
				// Only block X is compared, so standing on the plate that set the current
				// checkpoint does not re-trigger it on every move. A plate with the same block X
				// as the checkpoint is ignored.
				if (loc.getBlockX() != p.getLocation().getBlockX()) {
					if (p.getWorld() == Bukkit.getWorld(cfg.getString("Lobby.World"))) {
						p.playSound(p.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
						Jump_COMMAND.checkpoint.put(p, p.getLocation());
						p.sendMessage(SetJoin.PREFIX() + "§7Du hast einen §eCheckpoint §7erreicht!");
					}
				}
			} else {
				if (p.getLocation().getBlock().getType() == Material.GOLD_PLATE) {
					if (p.getWorld() == Bukkit.getWorld(cfg.getString("Lobby.World"))) {
						Location loc = Jump_COMMAND.checkpoint.get(p);
						// The same X comparison keeps a finish plate with the checkpoint's block X
						// from counting.
						if (loc.getBlockX() != p.getLocation().getBlockX()) {
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
							Jump_COMMAND.leavePoint.remove(p);

							if (config.getBoolean("Generell.Feuerwerk_beim_JumpnRun")) {
								Firework fw = (Firework) p.getWorld().spawnEntity(p.getLocation().subtract(0, 1, 0),
										EntityType.FIREWORK);
								FireworkMeta meta = fw.getFireworkMeta();
								meta.addEffect(FireworkEffect.builder().flicker(true).trail(true)
										.with(FireworkEffect.Type.BALL).withColor(Color.GREEN).withFade(Color.YELLOW)
										.build());
								// Power 0 gives the shortest flight, so the firework bursts close
								// to the player.
								meta.setPower(0);
								fw.setFireworkMeta(meta);
							}
							JoinEvent.items(p);
							// The timer is cancelled before time is read, so the reported seconds
							// are final.
							Bukkit.getScheduler().cancelTask(timer.get(p));

							p.sendMessage(SetJoin.PREFIX() + "§7Du hast das §eZiel §7erreicht!");
							p.sendMessage(SetJoin.PREFIX() + "§7Deine Zeit: §e" + time.get(p) + "§6s");
							time.remove(p);
							Jump_COMMAND.players.remove(p);
							Jump_COMMAND.checkpoint.remove(p);
						}
					}
				}
			}
		}}catch(Exception e1){
			
		}
	}

}
