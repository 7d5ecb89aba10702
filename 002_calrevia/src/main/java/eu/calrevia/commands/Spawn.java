/*
 * Sends a player back to the lobby: /spawn launches them upward, and two seconds later a
 * main-thread task teleports them to the point stored under Lobby in
 * plugins/LobbySystem/locations.yml. Before the teleport, a player who is in a different world
 * than the lobby gets a fresh scoreboard. The scoreboard gets a null prefix when
 * Generell.PermissionsEx is true in the plugin config, and otherwise the prefix of the player's
 * group from permissions.yml. Health, food and inventory are then reset, and the lobby items are
 * handed out through JoinEvent.items. Players listed in Jump_COMMAND.players are refused.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.JoinEvent;
import eu.calrevia.main.Main;
import eu.calrevia.utils.Scoreboards;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			// Declared final because the delayed Runnable below captures it.
			final Player p = (Player) sender;
			if (args.length == 0) {
				if(!(Jump_COMMAND.players.contains(p))){	
				// Sets only the vertical component to 3.0 and keeps horizontal motion, so the
				// player is thrown upward during the wait.
				p.setVelocity(p.getVelocity().setY(3.0D));	
			// The delay is 40 ticks, two seconds at the normal 20 ticks per second. The location
			// file is read when the task runs, not when the command is typed.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
				public void run() {
					FileConfiguration config = Main.getPlugin().getConfig();
					YamlConfiguration cfg = YamlConfiguration
							.loadConfiguration(new File("plugins/LobbySystem",
									"locations.yml"));
					final World world = Bukkit.getWorld(cfg
							.getString("Lobby.World"));
					if(config.getBoolean("Generell.PermissionsEx") == true){
						// Worlds are compared by reference. A player already in the lobby world
						// keeps their current scoreboard.
						if(p.getWorld() != world){	
						Scoreboards.sendeScoreboard(p, null);
						}
					}else{
						if(p.getWorld() != world){	
					File permissionsFile = new File("plugins/LobbySystem", "permissions.yml");
					YamlConfiguration permissions = YamlConfiguration.loadConfiguration(permissionsFile);
					// Groups are tried from Gruppe2 to Gruppe10, and the first list containing the
					// UUID wins, so a UUID listed in both Gruppe3 and Gruppe5 gets the Gruppe3
					// prefix. Any & in the prefix becomes the § color marker.
					if(permissions.getStringList("Groups.Gruppe2.players").contains(p.getUniqueId().toString())){
						String Prefix = permissions.getString("Groups.Gruppe2.Prefix").replace('&', '§');
						Scoreboards.sendeScoreboard(p, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe3.players").contains(p.getUniqueId().toString())){
						String Prefix = permissions.getString("Groups.Gruppe3.Prefix").replace('&', '§');
						Scoreboards.sendeScoreboard(p, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe4.players").contains(p.getUniqueId().toString())){
						String Prefix = permissions.getString("Groups.Gruppe4.Prefix").replace('&', '§');
						Scoreboards.sendeScoreboard(p, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe5.players").contains(p.getUniqueId().toString())){
						String Prefix = permissions.getString("Groups.Gruppe5.Prefix").replace('&', '§');
						Scoreboards.sendeScoreboard(p, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe6.players").contains(p.getUniqueId().toString())){
						String Prefix = permissions.getString("Groups.Gruppe6.Prefix").replace('&', '§');
						Scoreboards.sendeScoreboard(p, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe7.players").contains(p.getUniqueId().toString())){
						String Prefix = permissions.getString("Groups.Gruppe7.Prefix").replace('&', '§');
						Scoreboards.sendeScoreboard(p, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe8.players").contains(p.getUniqueId().toString())){
						String Prefix = permissions.getString("Groups.Gruppe8.Prefix").replace('&', '§');
						Scoreboards.sendeScoreboard(p, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe9.players").contains(p.getUniqueId().toString())){
						String Prefix = permissions.getString("Groups.Gruppe9.Prefix").replace('&', '§');
						Scoreboards.sendeScoreboard(p, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe10.players").contains(p.getUniqueId().toString())){
						String Prefix = permissions.getString("Groups.Gruppe10.Prefix").replace('&', '§');
						Scoreboards.sendeScoreboard(p, Prefix);
					}else{
						// Gruppe1 is never checked for membership; its prefix goes to everyone not
						// found in the groups above.
						String Prefix = permissions.getString("Groups.Gruppe1.Prefix").replace('&', '§');
						Scoreboards.sendeScoreboard(p, Prefix);
					}
						}
					}
					double x = cfg.getDouble("Lobby.X");
					double y = cfg.getDouble("Lobby.Y");
					double z = cfg.getDouble("Lobby.Z");
					// Yaw and pitch are stored as doubles and narrowed to the float type that
					// Location takes.
					float Yaw = (float) cfg.getDouble("Lobby.Yaw");
					float Pitch = (float) cfg.getDouble("Lobby.Pitch");
					Location loc = new Location(world, x , y , z , Yaw , Pitch);
					p.teleport(loc);
					p.setHealth(20.0);
					p.setFoodLevel(20);
					p.getInventory().clear();
					JoinEvent.items(p);
				}
			}, 40);
			}else{
				p.sendMessage(SetJoin.PREFIX() + "§cZum Verlassen: /jump!");
			}
			}
		}
		return false;
	}}
