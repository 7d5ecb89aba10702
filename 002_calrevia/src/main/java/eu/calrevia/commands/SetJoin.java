/*
 * Stores the sender's current world, coordinates, yaw and pitch as the lobby spawn in
 * locations.yml under the Lobby section. It also provides the chat prefix that every command here
 * puts before its messages.
 */
package eu.calrevia.commands;

import eu.calrevia.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetJoin implements CommandExecutor {
	
	/**
	 * Reads Prefix from the plugin config on each call and turns & codes into section-sign colour
	 * codes, so a reloaded config takes effect on the next message.
	 */
	public static String PREFIX() {
		return ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Prefix"));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			if (p.hasPermission("Lobbysystem.Setspawn")) {
				if (args.length == 0) {
					File file = new File("plugins/LobbySystem", "locations.yml");
					YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
					Location loc = p.getLocation();
					cfg.set("Lobby.World", loc.getWorld().getName());
					cfg.set("Lobby.X", loc.getX());
					cfg.set("Lobby.Y", loc.getY());
					cfg.set("Lobby.Z", loc.getZ());
					cfg.set("Lobby.Yaw", loc.getYaw());
					cfg.set("Lobby.Pitch", loc.getPitch());
					try {
						// If the save fails, only the stack trace is printed, so the player gets
						// no confirmation.
						cfg.save(file);
						p.sendMessage(SetJoin.PREFIX() + "§7Du hast den §aLobbySpawn §7erfolgreich gesetzt!");
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /" + label + "!");
				}
			}
		}
		return false;
	}
}
