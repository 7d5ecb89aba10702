/*
 * Lets a challenged player turn down a pending hide-and-seek request. The challenger is looked up
 * in LobbyItem.hide, where the challenged player is the key. Both sides are told, and the pairing
 * is dropped.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.LobbyItem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Ablehnen implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(sender instanceof Player){
			
			Player p = (Player)sender; 
			
			if(args.length == 0){
				
				if(LobbyItem.hide.containsKey(p)){
						Player p1 = LobbyItem.hide.get(p);
						
						p1.sendMessage(SetJoin.PREFIX() + "§a" + p.getName() + " §7hat deine Anfrage §cabgelehnt§7!");
						
						p.sendMessage(SetJoin.PREFIX() +"§7Du hast die Anfrage von §a" + p1.getName() + " §cabgelehnt§7!");
						
						// The two-argument remove deletes the entry only while it still maps p to
						// p1, so Annehmen can no longer find this request.
						LobbyItem.hide.remove(p, p1);
					return false;
				}
				p.sendMessage(SetJoin.PREFIX() + "§cDu wurdest noch nicht herrausgefordert!");
			}
		}
		return false;
	}
}
