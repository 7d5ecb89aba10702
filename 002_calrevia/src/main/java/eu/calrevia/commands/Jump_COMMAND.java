/*
 * Toggles the calling player into or out of the jump'n'run course. Entry needs the course spawn
 * (Jumpnrun.X etc.) in locations.yml and the player standing in the lobby world. On entry the
 * player is launched upward and, 40 ticks later, teleported to the course spawn, with a per-second
 * timer started. On exit the timer is cancelled and, after the same delay, the player is returned
 * to the recorded leave point. The static collections are the state shared with JumpnRun_LISTENER.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.JumpnRun_LISTENER;
import eu.calrevia.main.Main;
import eu.calrevia.utils.TitleAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Jump_COMMAND implements CommandExecutor
{
	/**
	 * Membership decides whether the command joins or leaves the course; a player is added only
	 * inside the delayed join task.
	 */
	public static List<Player> players = new ArrayList<>();
	public static Map<Player, Location> checkpoint = new HashMap<>();
	/**
	 * Holds the pre-jump location until the join task moves it into leavePoint, then holds the
	 * course spawn.
	 */
	public static Map<Player, Location> map1 = new HashMap<>();
	public static Map<Player, Location> leavePoint = new HashMap<>();
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (sender instanceof Player)
		{
			Player p = (Player)sender;
			File file = new File("plugins/LobbySystem", "locations.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			if (cfg.get("Jumpnrun.X") != null)
			{
				// Any exception in this block, such as one caused by a missing Lobby.World entry,
				// is reported as the lobby spawn not being set.
				try
				{
					if (p.getWorld() == Bukkit.getWorld(cfg.getString("Lobby.World")))
					{
						if (!players.contains(p))
						{
							// The launch moves the player, so the position has to be captured
							// before the jump.
							map1.put(p, p.getLocation());
							p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
							World world = Bukkit.getWorld(cfg.getString("Lobby.World"));
							double x = cfg.getDouble("Jumpnrun.X");
							double y = cfg.getDouble("Jumpnrun.Y");
							double z = cfg.getDouble("Jumpnrun.Z");
							float Yaw = (float)cfg.getDouble("Jumpnrun.Yaw");
							float Pitch = (float)cfg.getDouble("Jumpnrun.Pitch");
							Location loc = new Location(world, x, y, z, Yaw, Pitch);
							// The upward launch plays out during the 40-tick wait before the
							// teleport.
							p.setVelocity(p.getVelocity().setY(3.0));
							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable()
							{
								public void run()
								{
									// Running the command twice within the delay schedules two
									// tasks; the second finds the player already added and
									// returns, so only one timer starts.
									if (players.contains(p)) return;
									leavePoint.put(p, map1.get(p));
									map1.put(p, loc);
									p.teleport(loc);
									players.add(p);
									checkpoint.put(p, p.getLocation());
									// Time starts at 0, and a repeating task (20-tick delay and
									// period) adds one per second and shows it in the action bar;
									// its task id is kept so the leave branch can cancel it.
									JumpnRun_LISTENER.time.put(p, 0);
									JumpnRun_LISTENER.timer.put(p, Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable()
									{
										public void run()
										{
											if (players.contains(p))
											{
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
							}, 40L);
						}
						else
						{
							p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 1);
							JumpnRun_LISTENER.time.remove(p);
							// Stops the counter started on join before the return jump.
							Bukkit.getScheduler().cancelTask(JumpnRun_LISTENER.timer.get(p));
							p.setVelocity(p.getVelocity().setY(3.0));
							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable()
							{
								public void run()
								{
									p.teleport(leavePoint.get(p));
									p.sendMessage(SetJoin.PREFIX() + "§7Du hast das §aJump'nRun §7verlassen!");
									// The player stays in players until this delayed step runs.
									players.remove(p);
									checkpoint.remove(p);
									map1.remove(p);
								}
							}, 40L);
						}
					}
					else
					{
						p.sendMessage(SetJoin.PREFIX() + "§cDu musst in der Lobby sein, um dies zu tun!");
					}
				}
				catch (Exception ex)
				{
					p.sendMessage(SetJoin.PREFIX() + "§7Der §eLobbySpawn §7wurde noch §cnicht §7gesetzt!");
				}
			}
			else
			{
				p.sendMessage(SetJoin.PREFIX() + "§7Die Position '§eJumpnRun§7' §7ist noch §cnicht §7gesetzt!");
			}
		}
		// Returning false lets Bukkit also send the command's usage text, if one is defined.
		return false;
	}
}
