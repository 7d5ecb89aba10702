/*
 * Hides and shows players with /vanish, for holders of Lobbysystem.Vanish: the sender when no
 * argument is given, or a named online player when one argument is given. The static vanished list
 * records who is hidden and decides each time whether the command hides or shows. Every online
 * player is sent a fake left or joined message so the chat matches the change.
 */
package eu.calrevia.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Vanish implements CommandExecutor {
	/**
	 * The list is shared, public and holds Player objects. This command adds a player only when
	 * absent and removes them only when present.
	 */
	public static List<Player> vanished = new ArrayList<Player>();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("Lobbysystem.Vanish")) {
				if (args.length == 0) {
					if(!(vanished.contains(p))){
						vanished.add(p);
						// The loop covers the players online at this moment, the hidden player
						// included, and that player also receives the fake message.
						for(Player all : Bukkit.getOnlinePlayers()){
							all.hidePlayer(p);
							all.sendMessage("§e" + p.getName() + " §eleft the game.");
							}
						p.sendMessage(SetJoin.PREFIX() + "§7Du bist nun im §aVanish§7!");
						
					}else{
						vanished.remove(p);
						for(Player all : Bukkit.getOnlinePlayers()){
						all.showPlayer(p);
						all.sendMessage("§e" + p.getName() + " §ejoined the game.");
						}
						p.sendMessage(SetJoin.PREFIX() + "§7Du bist nun §cnicht mehr §7im §aVanish§7!");
					}
				}else if (args.length == 1){
					// Example: /vanish <name> for a player already in the list makes that player
					// visible to everyone again and broadcasts a joined message.
					Player target = Bukkit.getPlayer(args[0]);
					if(target != null){
						if(!(vanished.contains(target))){
							vanished.add(target);
							for(Player all : Bukkit.getOnlinePlayers()){
								all.hidePlayer(target);
								all.sendMessage("§e" + target.getName() + " §eleft the game.");
							}
							p.sendMessage(SetJoin.PREFIX() + "§a" + target.getName() + " §7ist nun im §aVanish§7!");
							
						}else{
							vanished.remove(target);
							for(Player all : Bukkit.getOnlinePlayers()){
								all.showPlayer(target);
								all.sendMessage("§e" + target.getName() + " §ejoined the game.");
							}
							p.sendMessage(SetJoin.PREFIX() + "§a" + target.getName() + " §7ist nun §cnicht mehr §7im §aVanish§7!");
						}
					}else{
						p.sendMessage(SetJoin.PREFIX() + "§cDieser Spieler existiert nicht!");
					
					}
				}else{
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /vanish!");
				
				}
			}
		}
		return false;
	}

}
