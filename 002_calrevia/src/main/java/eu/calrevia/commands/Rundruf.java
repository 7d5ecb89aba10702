/*
 * Broadcasts the command arguments to every player as a framed "Rundruf" announcement, then plays
 * a level-up sound to the sender.
 */
package eu.calrevia.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Rundruf implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			if (p.hasPermission("Lobbysystem.Rundruf")) {
				if (args.length >= 1) {
					StringBuilder builder = new StringBuilder();
					for (int i = 0; i < args.length; i++) {
						// the last word gets no trailing space
						if (i == args.length - 1) {
							builder.append(args[i]);
						} else {
							builder.append(args[i] + " ");
						}
					}
					String message = builder.toString();
					// '&' color codes are translated only when an '&' is present, and then the
					// default bold red is dropped; "&aHi" shows as green "Hi", while "Hi" shows in
					// bold red.
					if (message.contains("&")) {
						Bukkit.broadcastMessage("§8»\n  \n§c§lRundruf §7§l• " + ChatColor.translateAlternateColorCodes('&', message) + "\n  \n§8»");
					} else {
						Bukkit.broadcastMessage("§8»\n  \n§c§lRundruf §7§l• §c§l" + message + "\n  \n§8»");
					}
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
				} else {
					// Reached only when the command has no words to broadcast.
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /rundruf!");
				}
			}
		}
		return false;
	}
}
