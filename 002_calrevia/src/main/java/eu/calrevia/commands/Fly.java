/*
 * Grants or revokes flight for the sender, or for a named online player, and records the players
 * granted flight in a static list. A listener reads the same list to decide whether a flight
 * toggle goes through.
 */
package eu.calrevia.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class Fly implements CommandExecutor, Listener {
	
	/**
	 * Every branch changes list membership and setAllowFlight together, so the list matches the
	 * flight state this command has set.
	 */
	public static List<Player> fly = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(sender instanceof Player){
	Player p = (Player) sender;
	if(p.hasPermission("Lobbysystem.Fly")){
	if(args.length == 0){
	if(!fly.contains(p)){
	// Only toggling your own flight plays a sound. Toggling another player's flight just sends a
	// message to the sender.
	p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
	fly.add(p);
	p.setAllowFlight(true);
	p.sendMessage(SetJoin.PREFIX() + "§7Du kannst nun §afliegen§7!");
	}else{
	p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 1);
	fly.remove(p);
	p.setAllowFlight(false);
	p.sendMessage(SetJoin.PREFIX() + "§7Du kannst nun §cnicht mehr §afliegen§7!");
	}
	}else if(args.length == 1){
	// Bukkit's getPlayer also matches a partial name, so a short prefix can pick out some other
	// online player.
	Player target = Bukkit.getPlayer(args[0]);
	if(target != null){
	if(!fly.contains(target)){
	fly.add(target);
	target.setAllowFlight(true);
	p.sendMessage(SetJoin.PREFIX() + "§a" + target.getName() + " §7kann nun fliegen!");
	}else{
	fly.remove(target);
	target.setAllowFlight(false);
	p.sendMessage(SetJoin.PREFIX() + "§a" + target.getName() + " §7kann nun §cnicht mehr fliegen!");
	}
	}else{
	p.sendMessage(SetJoin.PREFIX() + "§cDieser Spieler ist nicht online!");
	}
	}else{
	// Two or more arguments end up here as well.
	p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /fly <PLAYER>!");
	}
	}
	}
	return false;
	}
	
	@EventHandler
	public void onJump(PlayerToggleFlightEvent e){
	Player p = e.getPlayer();
	// Listed players are always let through, even after a cancel from a listener that ran earlier.
	// Unlisted players in survival are blocked, and other game modes are left alone.
	if(fly.contains(p)){
	e.setCancelled(false);
	}else if(p.getGameMode() == GameMode.SURVIVAL){
	e.setCancelled(true);
	}
	}

}
