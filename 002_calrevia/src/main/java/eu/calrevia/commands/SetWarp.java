/*
 * Stores the player's current location in one of six numbered slots, Warps.Warp1 to Warps.Warp6,
 * in warps.yml. The slot number comes from the single argument, and the file is saved straight
 * after the chosen slot is set.
 */
package eu.calrevia.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetWarp implements CommandExecutor{
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			if (p.hasPermission("Lobbysystem.Setwarp")) {
				if (args.length == 1) {
					try {
						// The file is reloaded on each call, so the other slots already saved stay
						// in the file.
						File file = new File("plugins/LobbySystem", "warps.yml");
						YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						// Non-numeric input such as "abc" throws NumberFormatException, which the
						// general catch turns into the "valid number" message.
						int i = Integer.parseInt(args[0]);
						if (i == 1) {
							// Location is stored as a whole serialized object, including its
							// world, yaw and pitch.
							cfg.set("Warps.Warp1", p.getLocation());
							cfg.save(file);
							p.sendMessage(SetJoin.PREFIX() + "§7Du hast den §aWarp 1 §7erfolgreich gesetzt!");
						} else if (i == 2) {
							cfg.set("Warps.Warp2", p.getLocation());
							cfg.save(file);
							p.sendMessage(SetJoin.PREFIX() + "§7Du hast den §aWarp 2 §7erfolgreich gesetzt!");
						} else if (i == 3) {
							cfg.set("Warps.Warp3", p.getLocation());
							cfg.save(file);
							p.sendMessage(SetJoin.PREFIX() + "§7Du hast den §aWarp 3 §7erfolgreich gesetzt!");
						} else if (i == 4) {
							cfg.set("Warps.Warp4", p.getLocation());
							cfg.save(file);
							p.sendMessage(SetJoin.PREFIX() + "§7Du hast den §aWarp 4 §7erfolgreich gesetzt!");
						} else if (i == 5) {
							cfg.set("Warps.Warp5", p.getLocation());
							cfg.save(file);
							p.sendMessage(SetJoin.PREFIX() + "§7Du hast den §aWarp 5 §7erfolgreich gesetzt!");
						} else if (i == 6) {
							cfg.set("Warps.Warp6", p.getLocation());
							cfg.save(file);
							p.sendMessage(SetJoin.PREFIX() + "§7Du hast den §aWarp 6 §7erfolgreich gesetzt!");
						} else {
							// Numbers outside 1 to 6, such as 0 or 7, write nothing.
							p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze eine Zahl von 1-6!");
						}
					} catch (IOException ex) {
						ex.printStackTrace();
					} catch (Exception ex) {
						p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze eine gültige Zahl!");
					}
				} else {
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /setwarp <1,2,3,4,5,6>");
				}
			}
		}
		return false;
	}

}
