/*
 * Lets a player holding Lobbysystem.Supporter reply to someone in the support chat with /answer
 * <player> <words...>. The words go to the target and are echoed to the sender, provided the
 * target is online, is not the sender and is still in LobbyItem.support.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.LobbyItem;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Answer implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(sender instanceof Player){
			
			Player p = (Player)sender; 
	
			if(p.hasPermission("Lobbysystem.Supporter")){
				
				if(args.length >= 2){
					
					Player target = Bukkit.getPlayer(args[0]);
					
					if(target != null){
						
						if(target != p){
							
							StringBuilder builder = new StringBuilder();
							
								// Joins args[1..] with single spaces and no trailing space;
								// "/answer Max hi there" gives "hi there".
								for(int i = 1; i < args.length; i++){
									
									if(i == args.length - 1){ 
									      builder.append(args[i]); 
									}else{
									      builder.append(args[i] + " ");
									}
								    
								}
								final String message = builder.toString();
							
								// Membership is checked at send time, so a target who has left the
								// support chat gets nothing, and the sender is told why.
								if(LobbyItem.support.contains(target)){
									target.sendMessage("§bSupport §7» §7[§a" + p.getName() + " §7§l⇾ §aDir§7] §b" + message);
									p.sendMessage("§bSupport §7» §7[§a" + p.getName() + " §7§l⇾ §a" + target.getName() + "§7] §b" + message);
									return false;
								}else{
									p.sendMessage(SetJoin.PREFIX() + "§cDer Spieler ist nicht mehr im Supportchat!");
								}
							
						}else{
							p.sendMessage(SetJoin.PREFIX() + "§cDu kannst dir nicht selber antworten!");
						}
					}else{
						p.sendMessage(SetJoin.PREFIX() + "§cDieser Spieler ist nicht online!");
					}
					
				}else{
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /answer <PLAYER> <MESSAGE>!");
				}
			}
		}
		return false;
	}
}
