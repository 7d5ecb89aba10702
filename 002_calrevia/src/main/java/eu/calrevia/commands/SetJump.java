/*
 * Saves jump'n'run settings to locations.yml. With no arguments it stores the player's position,
 * yaw and pitch as the course spawn, but only inside the lobby world. With "height" it stores the
 * player's Y under Jumpnrun.Height. Jump_COMMAND reads the spawn back and rebuilds it in the
 * Lobby.World world, so no world is stored here.
 */
package eu.calrevia.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetJump implements CommandExecutor
{
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (sender instanceof Player)
		{
			Player p = (Player)sender;
			if (p.hasPermission("Lobbysystem.Jumpnrun"))
			{
				if (args.length == 0)
				{
					try
					{
						File file = new File("plugins/LobbySystem", "locations.yml");
						// The file is read fresh, so the save keeps other sections such as Lobby
						// intact.
						YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						Location loc = p.getLocation();
						// If Lobby.World is missing, the exception ends in the outer catch, which
						// tells the player to set the spawn first.
						if (loc.getWorld() == Bukkit.getWorld(cfg.getString("Lobby.World")))
						{
							// Jump_COMMAND checks for Jumpnrun.X to decide whether the course has
							// been set.
							cfg.set("Jumpnrun.X", loc.getX());
							cfg.set("Jumpnrun.Y", loc.getY());
							cfg.set("Jumpnrun.Z", loc.getZ());
							cfg.set("Jumpnrun.Yaw", loc.getYaw());
							cfg.set("Jumpnrun.Pitch", loc.getPitch());
							try
							{
								cfg.save(file);
								p.sendMessage(SetJoin.PREFIX() + "§7Du hast den §6Spawn §7für das §a" + "Jump'nRun" + " §7gesetzt!");
							}
							catch (IOException ex)
							{
								// A failed save is only printed to the console; the player gets no
								// message.
								ex.printStackTrace();
							}
						}
						else
						{
							p.sendMessage(SetJoin.PREFIX() + "§cDu musst in der Lobby sein um dein §6Spawn §czu setzen!");
						}
					}
					catch (Exception ex)
					{
						p.sendMessage(SetJoin.PREFIX() + "§7Setze erstmal den §eSpawn§7! §e/setjoinloc§7!");
					}
				}
				else if (args.length == 1)
				{
					if (args[0].equalsIgnoreCase("height"))
					{
						// Unlike the spawn path, this one has no lobby-world check.
						File file = new File("plugins/LobbySystem", "locations.yml");
						YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						Location loc = p.getLocation();
						cfg.set("Jumpnrun.Height", loc.getY());
						try
						{
							cfg.save(file);
							p.sendMessage(SetJoin.PREFIX() + "§7Du hast die §eHöhe §7für das §aJump'nRuns §7gesetzt!");
						}
						catch (IOException ex)
						{
							ex.printStackTrace();
						}
					}
					else 
					{
						// Any single argument other than "height" ends here.
						p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /setjump <HEIGHT>!");
					}
				}
				else
				{
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /setjump <HEIGHT>!");
				}
			}
		}
		return false;
	}
}
