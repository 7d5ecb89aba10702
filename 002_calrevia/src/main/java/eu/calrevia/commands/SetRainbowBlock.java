/*
 * Records the player's current world name and exact coordinates under RainbowBlock in
 * locations.yml, then asks for a reload.
 */
package eu.calrevia.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetRainbowBlock implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			if (p.hasPermission("Lobbysystem.Block")) {
				if (args.length == 0) {
					// Loading the existing file first means the save rewrites it with its other
					// sections, such as Lobby and Jumpnrun, kept.
					File file = new File("plugins/LobbySystem", "locations.yml");
					YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
					cfg.set("RainbowBlock.World", p.getLocation().getWorld().getName());
					// These are raw doubles from the player's position, not block coordinates; yaw
					// and pitch are not saved.
					cfg.set("RainbowBlock.X", p.getLocation().getX());
					cfg.set("RainbowBlock.Y", p.getLocation().getY());
					cfg.set("RainbowBlock.Z", p.getLocation().getZ());
					try {
						cfg.save(file);
						p.sendMessage(SetJoin.PREFIX() + "§7Du hast den §dRainbow§5Block §7erfolgreich gesetzt! Bitte §creloade §7einmal!");
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// Any argument at all is rejected.
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /setrainbowblock!");
				}
			}
		}
		return false;
	}
}
