/*
 * Gives the sending player the lobby hotbar items again by reusing the join listener's item
 * routine; senders that are not players get no reply.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.JoinEvent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Inv implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			JoinEvent.items(p);
			p.sendMessage(SetJoin.PREFIX() + "§7Du hast deine §aLobbyitems §7zurück!");
		}
		return false;
	}
}
