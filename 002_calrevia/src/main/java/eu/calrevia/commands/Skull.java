/*
 * Gives a permitted player a head item built by the join listener's skull helper for the given
 * name, labelled with that name in yellow.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.JoinEvent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Skull implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			if (p.hasPermission("Lobbysystem.Skulls")) {
				if (args.length == 1) {
					// addItem puts the head in the first free slot; ItemsTest finds it in slot 0
					// and reads the name back as the SkullMeta owner.
					p.getInventory().addItem(JoinEvent.getSkull(args[0], "§e" + args[0]));
					p.sendMessage(SetJoin.PREFIX() + "§7Du hast den Kopf von §a" + args[0] + " §7bekommen!");
				} else {
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /skull <NAME>!");
				}
			}
		}
		return false;
	}
}
