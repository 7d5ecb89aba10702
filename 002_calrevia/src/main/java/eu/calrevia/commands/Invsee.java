/*
 * Opens the named online player's inventory for a sender with the Invsee permission, and replies
 * with usage or "not online" for a wrong argument count or an unknown name.
 */
package eu.calrevia.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Invsee implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			// A sender without the permission gets no reply at all; ItemsTest checks this by
			// seeing that their own inventory is still the open one.
			if (p.hasPermission("Lobbysystem.Invsee")) {
				if (args.length == 1) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						p.openInventory(target.getInventory());
					} else {
						p.sendMessage(SetJoin.PREFIX() + "§cDieser Spieler ist nicht online!");
					}
				} else {
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /invsee <PLAYER>!");
				}
			}
		}
		return false;
	}
}
