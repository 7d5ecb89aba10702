/*
 * Runs a two-player hide-and-seek round in the lobby and cleans up after it. LobbyItem.hide maps
 * each challenged player to their challenger; when the challenged player accepts, the challenger
 * becomes the seeker and both leave LobbyItem.game. A once-per-second countdown then keeps the
 * seeker blinded and held in place until it runs out. The static maps blinded, tasks and counter
 * are keyed by the seeker, games maps hider to seeker, and the quit handler reads them to tear a
 * round down when either side leaves. Other quit handlers rebuild every online player's scoreboard
 * and set a quit message with a group prefix read from permissions.yml.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.LobbyItem;
import eu.calrevia.main.Main;
import eu.calrevia.utils.Scoreboards;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Annehmen implements CommandExecutor, Listener {

	/**
	 * Seekers whose countdown is still running; filled on accept and emptied when the countdown
	 * ends or the hider quits.
	 */
	public static List<Player> blinded = new ArrayList<>();
	
	/**
	 * Hider to seeker for each started round.
	 */
	public static Map<Player, Player> games = new HashMap<>();
	
	/**
	 * Seeker to the scheduler task id of their countdown, needed to cancel it from inside the task
	 * or on quit.
	 */
	public static Map<Player, Integer> tasks = new HashMap<>();
	
	/**
	 * Seeker to seconds left; starts at 15 and is counted down to -1 before the entry is removed.
	 */
	public static Map<Player, Integer> counter = new HashMap<>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(sender instanceof Player){
			
			Player p = (Player)sender; 
			
			if(args.length == 0){
				
				if(LobbyItem.hide.containsKey(p)){
					
					// Inside the outer check the first operand is always false, so this passes
					// only when p is not itself a challenger (a value) in hide.
					if(LobbyItem.hide.containsKey(p) == false | LobbyItem.hide.containsValue(p) == false){
						
							
							
							Player p1 = LobbyItem.hide.get(p);
							
							// The challenger must still be in LobbyItem.game; otherwise the
							// request is treated as withdrawn and dropped in the else branch.
							if(LobbyItem.game.contains(p1)){
								
								p.playSound(p.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
								
								
								
								p1.sendMessage(SetJoin.PREFIX() + "§a" + p.getName() + " §7hat deine Anfrage §aangenommen!");
								p1.sendMessage(SetJoin.PREFIX() + "§7Du bist nun der §cSeeker§7!");
								p.sendMessage(SetJoin.PREFIX() + "§7Es geht los! §a" + p1.getName() + " §7ist nun der Seeker! Versteck dich!");
								
								blinded.add(p1);
								
								games.put(p, p1);
								// With the trace in run() below, the seeker is released about 17
								// seconds after the accept.
								counter.put(p1, 15);
								
								LobbyItem.game.remove(p);
								LobbyItem.game.remove(p1);
								
								// Durations of 1000000 and 10000000 ticks (about 14 and 139 hours
								// at 20 ticks per second) outlast the round; this code ends them
								// with removePotionEffect when the countdown ends or on quit.
								p1.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000000, 1));
		
								p1.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000, 2));
								
								p1.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 10000000, 200));
								
								p1.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 10000000, 200));
								
								// Starts after 20 ticks and repeats every 20 ticks, about once a
								// second; the returned id is stored so the task can cancel itself
								// through tasks.get(p1).
								tasks.put(p1, Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
									
									@Override
									public void run() {
										
										// Trace from 15: runs announce 15, 14, …, 0, each storing
										// one less. After the 16th run the counter is -1, so the
										// 17th run takes the else branch and ends the countdown.
										if(counter.get(p1) >= 0){
											p1.sendMessage(SetJoin.PREFIX() + "§7Noch §a" + counter.get(p1) + " §7Sekunden!");
											p.sendMessage(SetJoin.PREFIX() + "§7Noch §a" + counter.get(p1) + " §7Sekunden!");
											counter.put(p1, counter.get(p1) - 1);
										}else{
											// Cancel before removing the counter entry; a further
											// run would unbox a null from counter.get(p1).
											Bukkit.getScheduler().cancelTask(tasks.get(p1));
											counter.remove(p1);
											blinded.remove(p1);
											p1.removePotionEffect(PotionEffectType.BLINDNESS);
											p1.removePotionEffect(PotionEffectType.NIGHT_VISION);
											p1.removePotionEffect(PotionEffectType.SLOW);
											p1.removePotionEffect(PotionEffectType.JUMP);
											p1.sendMessage(SetJoin.PREFIX() + "§7Es geht §alos§7!");
											p.sendMessage(SetJoin.PREFIX() + "§7Es geht §alos§7!");
										}
									}
								}, 20, 20));
								
							}else{
								LobbyItem.hide.remove(p, p1);
								p.sendMessage(SetJoin.PREFIX() +"§cDer Spieler §a" + p1.getName() + " §chatte doch keine Lust mehr!");
							}
						return false;
					}
					// Reached when p is also listed as a challenger (a value) in hide.
					p.sendMessage(SetJoin.PREFIX() + "§cDu bist bereits in einem Spiel!");
					
				}else{
					p.sendMessage(SetJoin.PREFIX() + "§cDu wurdest noch nicht herrausgefordert!");
				}
			}
		}
		return false;
	}
	
	
	/**
	 * If the quitter is a seeker (a value in hide), every online hider paired with them is
	 * released. If the quitter is a hider (a key), their seeker's countdown is cancelled. Both
	 * sides lose the four effects, and any exception thrown during this cleanup is caught and
	 * dropped.
	 */
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		
		try{
			
			Player p = e.getPlayer();
			
			if(LobbyItem.hide.containsValue(p)){
				
				// counter is keyed by seeker, and in this branch the quitter is the seeker.
				counter.remove(p);
				
				for(Player all : Bukkit.getOnlinePlayers()){
					
					// Picks out the hiders whose challenger is the quitting player.
					if(LobbyItem.hide.get(all) == p){
						LobbyItem.hide.remove(all, p);
						Annehmen.games.remove(all, p);
						
						// getOrDefault passes -1 instead of unboxing null when the seeker has no
						// stored task id.
						Bukkit.getScheduler().cancelTask(Annehmen.tasks.getOrDefault(p, -1));
						
						all.sendMessage(SetJoin.PREFIX() + "§7Der §7Seeker " + "§a" + p.getName() + " §7hatte doch keine Lust mehr!");
						
						all.removePotionEffect(PotionEffectType.BLINDNESS);
						p.removePotionEffect(PotionEffectType.BLINDNESS);
						
						all.removePotionEffect(PotionEffectType.NIGHT_VISION);
						p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						
						all.removePotionEffect(PotionEffectType.SLOW);
						p.removePotionEffect(PotionEffectType.SLOW);
						
						all.removePotionEffect(PotionEffectType.JUMP);
						p.removePotionEffect(PotionEffectType.JUMP);
					}
				}
		
			}else if(LobbyItem.hide.containsKey(p)){
				// Here the quitter is the hider, so the countdown state of their seeker is
				// cleared.
				counter.remove(LobbyItem.hide.get(p));
				
				for(Player all : Bukkit.getOnlinePlayers()){
					
					// Only the player who is p's seeker matches.
					if(LobbyItem.hide.get(p) == all){
						LobbyItem.hide.remove(p, all);
						Annehmen.games.remove(p, all);
						
						Bukkit.getScheduler().cancelTask(Annehmen.tasks.getOrDefault(all, -1));
						// The seeker leaves blinded because their countdown has just been
						// cancelled.
						blinded.remove(all);
						
						all.sendMessage(SetJoin.PREFIX() + "§7Der §7Hider " + "§a" + p.getName() + " §7hatte doch keine Lust mehr!");
						
						all.removePotionEffect(PotionEffectType.BLINDNESS);
						p.removePotionEffect(PotionEffectType.BLINDNESS);
						
						all.removePotionEffect(PotionEffectType.NIGHT_VISION);
						p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						
						all.removePotionEffect(PotionEffectType.SLOW);
						p.removePotionEffect(PotionEffectType.SLOW);
						
						all.removePotionEffect(PotionEffectType.JUMP);
						p.removePotionEffect(PotionEffectType.JUMP);
					}
				}
		
			}
		}catch(Exception e1){}
		
	}
	
	/**
	 * Acts on a hider (a key in hide) while their seeker's counter is 0 or -1, roughly the last
	 * two seconds before release. Once the counter entry is removed, the default 15 keeps this
	 * false.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		
		Player p = e.getPlayer();
		
		Player p1 = LobbyItem.hide.get(p);

		if(LobbyItem.hide.containsKey(p) && counter.getOrDefault(p1, 15) <= 0){
			
			// players.yml is read from disk on every move event that reaches this point.
			File file = new File ("plugins/LobbySystem", "players.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			// getBoolean defaults to false, so a seeker with no versteckfangen entry counts as
			// having it disabled.
			if(cfg.getBoolean("Players." + p1.getUniqueId().toString() + ".versteckfangen") == false){
				
				p.sendMessage(SetJoin.PREFIX() + "§7Du kannst dich nun nur noch §cschlecht §7bewegen, da §a" + p1.getName() + " §7VersteckFangen deaktiviert hat!");
			
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 10000000, 200));
				p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 10000000, 200));
				// Cancelling the move holds the hider in place on top of the slowness and jump
				// effects.
				e.setCancelled(true);
			}
		}
	}
	
	
	/**
	 * 25 ticks after a quit, rebuilds the scoreboard of everyone still online, using
	 * permissions.yml, locations.yml and the plugin config as read at quit time.
	 */
	@EventHandler
	public void onLeaveScoreboard(PlayerQuitEvent e){
		
		Player p = e.getPlayer();  
		
		File permissionsFile = new File ("plugins/LobbySystem", "permissions.yml");
		YamlConfiguration permissions = YamlConfiguration.loadConfiguration(permissionsFile);
	
		File locationsFile = new File ("plugins/LobbySystem", "locations.yml");
		YamlConfiguration locations = YamlConfiguration.loadConfiguration(locationsFile);
		
		final FileConfiguration cfg = Main.getPlugin().getConfig();
		

		// With Generell.PermissionsEx true, each online player is sent a scoreboard with a null
		// prefix, but only when the quitter's world is the one named under Lobby.World.
		if(cfg.getBoolean("Generell.PermissionsEx") == true){
			
		
			// 25 ticks is about 1.25 seconds at the standard 20 ticks per second.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
				
				@Override
				public void run() {
					
					for(Player all : Bukkit.getOnlinePlayers()){
					
						// The check is on the quitter p, not on all, so it gives the same answer
						// for every player in the loop.
						if(p.getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))){
							
							Scoreboards.sendeScoreboard(all, null);
			
						}
					}
				}
			}, 25L);
			
			
		}else{ 
			
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
				
				@Override
				public void run() {
					
					for(Player all : Bukkit.getOnlinePlayers()){
					
					// Groups are tested from Gruppe2 to Gruppe10 and the first list holding the
					// UUID wins; a player in none of them gets Gruppe1's prefix. For example, a
					// UUID listed under both Gruppe3 and Gruppe7 gets Gruppe3's prefix.
					if(permissions.getStringList("Groups.Gruppe2.players").contains(all.getUniqueId().toString())){
						
						// Each '&' is turned into '§' by plain character replacement, so any '&'
						// in the prefix becomes a color code marker.
						String Prefix = permissions.getString("Groups.Gruppe2.Prefix").replace('&', '§');
						
						Scoreboards.sendeScoreboard(all, Prefix);
					
					}else if(permissions.getStringList("Groups.Gruppe3.players").contains(all.getUniqueId().toString())){
						
						String Prefix = permissions.getString("Groups.Gruppe3.Prefix").replace('&', '§');
						
				
						Scoreboards.sendeScoreboard(all, Prefix);
						
					}else if(permissions.getStringList("Groups.Gruppe4.players").contains(all.getUniqueId().toString())){
						
						String Prefix = permissions.getString("Groups.Gruppe4.Prefix").replace('&', '§');
						
					
						Scoreboards.sendeScoreboard(all, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe5.players").contains(all.getUniqueId().toString())){
					
						String Prefix = permissions.getString("Groups.Gruppe5.Prefix").replace('&', '§');
						
				
						Scoreboards.sendeScoreboard(all, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe6.players").contains(all.getUniqueId().toString())){
						
						String Prefix = permissions.getString("Groups.Gruppe6.Prefix").replace('&', '§');
						
				
						Scoreboards.sendeScoreboard(all, Prefix);
						
					}else if(permissions.getStringList("Groups.Gruppe7.players").contains(all.getUniqueId().toString())){

						String Prefix = permissions.getString("Groups.Gruppe7.Prefix").replace('&', '§');
						
					

						Scoreboards.sendeScoreboard(all, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe8.players").contains(all.getUniqueId().toString())){
						
						String Prefix = permissions.getString("Groups.Gruppe8.Prefix").replace('&', '§');

						
	
						Scoreboards.sendeScoreboard(all, Prefix);
					}else if(permissions.getStringList("Groups.Gruppe9.players").contains(all.getUniqueId().toString())){
						
						String Prefix = permissions.getString("Groups.Gruppe9.Prefix").replace('&', '§');
						

	
						Scoreboards.sendeScoreboard(all, Prefix);
						
					}else if(permissions.getStringList("Groups.Gruppe10.players").contains(all.getUniqueId().toString())){
						
						String Prefix = permissions.getString("Groups.Gruppe10.Prefix").replace('&', '§');

		
						Scoreboards.sendeScoreboard(all, Prefix);

					}else{
						
						String Prefix = permissions.getString("Groups.Gruppe1.Prefix").replace('&', '§');

		
						Scoreboards.sendeScoreboard(all, Prefix);
		
					}
					}
				}
			}, 25L);
		}
	}
	
	/**
	 * Replaces the quit message with the prefix of a team on Main.sb, chosen from the quitter's
	 * group.
	 */
	@EventHandler
	public void onLeaveMessage(PlayerQuitEvent e){
		
		Player p = e.getPlayer();  
		
		File permissionsFile = new File ("plugins/LobbySystem", "permissions.yml");
		YamlConfiguration permissions = YamlConfiguration.loadConfiguration(permissionsFile);
		
		String team = "";
		
		// Groups are tested from Gruppe10 down, the reverse of onLeaveScoreboard, and Gruppe N
		// maps to team "(11-N)Gruppe": Gruppe10 gives "1Gruppe", Gruppe7 gives "4Gruppe" and
		// Gruppe2 gives "9Gruppe"; anyone else gets "Z10Gruppe". A UUID in several lists therefore
		// resolves to its highest-numbered group here.
		if(permissions.getStringList("Groups.Gruppe10.players").contains(p.getUniqueId().toString())){
			team = "1Gruppe";
		}else if(permissions.getStringList("Groups.Gruppe9.players").contains(p.getUniqueId().toString())){
			team = "2Gruppe";
		}else if(permissions.getStringList("Groups.Gruppe8.players").contains(p.getUniqueId().toString())){
			team = "3Gruppe";
		}else if(permissions.getStringList("Groups.Gruppe7.players").contains(p.getUniqueId().toString())){
			team = "4Gruppe";
		}else if(permissions.getStringList("Groups.Gruppe6.players").contains(p.getUniqueId().toString())){
			team = "5Gruppe";
		}else if(permissions.getStringList("Groups.Gruppe5.players").contains(p.getUniqueId().toString())){
			team = "6Gruppe";
		}else if(permissions.getStringList("Groups.Gruppe4.players").contains(p.getUniqueId().toString())){
			team = "7Gruppe";
		}else if(permissions.getStringList("Groups.Gruppe3.players").contains(p.getUniqueId().toString())){
			team = "8Gruppe";
		}else if(permissions.getStringList("Groups.Gruppe2.players").contains(p.getUniqueId().toString())){
			team = "9Gruppe";
		}else{
			team = "Z10Gruppe";
		}
		
		e.setQuitMessage("§c« " + Main.sb.getTeam(team).getPrefix() + p.getName() + " §7hat den Server verlassen!");
		
	}

}
