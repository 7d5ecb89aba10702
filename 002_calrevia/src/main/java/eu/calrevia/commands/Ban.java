/*
 * Bans an online player permanently and refuses their later logins. The command stores the reason
 * and the issuer in plugins/LobbySystem/banned.yml under the player's name, adds the player to
 * Bukkit's ban list with setBanned, and kicks them. The pre-login listener checks that ban list
 * and builds the refusal text from the stored reason and issuer.
 */
package eu.calrevia.commands;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class Ban implements CommandExecutor, Listener {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(sender instanceof Player){
			Player p = (Player)sender; 
		
			if(p.hasPermission("Lobbysystem.Ban")){
				
				if(args.length >= 2){
					
					StringBuilder builder = new StringBuilder();
					
						// Puts a space after each word except the last, so "/ban Max spam bot"
						// yields the reason "spam bot".
						for(int i = 1; i < args.length; i++){
							if(args[i] != args[args.length -1]){ 
							      builder.append(args[i] + " ");
							}else{
							      builder.append(args[i]);
							}
						    
						}

					String reason = builder.toString();
					
					// Text containing '&' goes through color code translation, so "&cHacks"
					// becomes "§cHacks"; plain text is colored gold with "§6".
					if(reason.contains("&")){
						reason = ChatColor.translateAlternateColorCodes('&', reason);
					}else{
						reason = "§6" + reason;
					}
						
					Player target = Bukkit.getPlayer(args[0]);
					
					if(target != null){
						
						p.sendMessage(SetJoin.PREFIX() + "§7Du hast den Spieler §a" + target.getName() + " §7gebannt!");
						
						// Every online operator except the issuer is told about the ban.
						for(Player all : Bukkit.getOnlinePlayers()){
							if(all.isOp()){
								if(all != p){
									all.sendMessage(SetJoin.PREFIX() + "§7Der Spieler §a" + target.getName() + " §7wurde von §a" + p.getName() + " gebannt!");

								}
							}
						}
						
						File file = new File ("plugins/LobbySystem", "banned.yml");
						YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						
						// Entries are keyed by player name, the same key onJoin reads back.
						cfg.set("Players." + target.getName() + ".banned", true);
						cfg.set("Players." + target.getName() + ".reason", reason);
						cfg.set("Players." + target.getName() + ".von", p.getName());
						
						// A failed save is only printed; the Bukkit ban and the kick below still
						// happen.
						try {
							cfg.save(file);
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						// onJoin consults Bukkit's ban list, so this call, not the yml flag,
						// decides later logins.
						target.setBanned(true);
							
						target.kickPlayer("§7✘ §eSystem §7✘ \n§7--------------------------------------\n§cDu wurdest §6PERMANENT §cgebannt!\n§7Reason: " + reason + "\n" + "§7von: §6" + p.getName() + "\n" + "§7--------------------------------------");
					}else{
						p.sendMessage(SetJoin.PREFIX() + "§cDieser Spieler ist nicht online!");
						return false;
					}
				}else{
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /ban <PLAYER> <REASON>!");
				}
			}
		}
		return false;
	}
	
	/**
	 * AsyncPlayerPreLoginEvent fires before the player joins, so disallowing it keeps a banned
	 * name off the server.
	 */
	@EventHandler
	public void onJoin(AsyncPlayerPreLoginEvent e){
		
		File file = new File ("plugins/LobbySystem", "banned.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(Bukkit.getOfflinePlayer(e.getName()).isBanned()){
			
			String reason = cfg.getString("Players." + e.getName() + ".reason");
			
			// The null check keeps contains from being called on null when banned.yml has no
			// reason for this name, such as a name banned by other means.
			if(reason != null && reason.contains("&")){
				reason = ChatColor.translateAlternateColorCodes('&', reason);
			}else{
				reason = "§6" + reason;
			}

			e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, "§7✘ §eSystem §7✘ \n§7--------------------------------------\n§cDu wurdest §6PERMANENT §cgebannt!\n§7von: §6" + cfg.getString("Players." + e.getName() + ".von") + "\n" + "§7Reason: " + reason  + "\n" + "§7--------------------------------------");
			
		}
		
	}
}
