/*
 * /support toggles the sender's membership in the shared LobbyItem.support list, the same list
 * Supportkick removes players from.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.LobbyItem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Support implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 0) {
				// The first use adds the player and the next removes them. Any argument only gets
				// the usage hint.
				if(!(LobbyItem.support.contains(p))){
					p.sendMessage(SetJoin.PREFIX() + "§7Du bist nun im §bSupport§7-Chat!");
					LobbyItem.support.add(p);
				}else{
					p.sendMessage(SetJoin.PREFIX() + "§7Du bist nun §cnicht mehr §7im §bSupport§7-Chat!");
					LobbyItem.support.remove(p);
				}
			}else{
				p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /support");
			}
		}
		return false;
	}
	
}
