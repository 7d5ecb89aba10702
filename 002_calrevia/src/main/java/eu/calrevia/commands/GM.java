/*
 * Sets a game mode from a number from 0 to 3, either for the sender with one argument or for
 * another online player with two. The Lobbysystem.Gamemode permission is required, and any other
 * argument count gets no reply.
 */
package eu.calrevia.commands;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GM implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(sender instanceof Player){
	Player p = (Player) sender;
	if(p.hasPermission("Lobbysystem.Gamemode")){
	if(args.length == 1){
	try{
	int i = Integer.parseInt(args[0]);
	// Out-of-range values are rejected before getByValue is called. For example, "5" gets the hint
	// here, while "abc" throws in parseInt and is caught below.
	if(i <= 3 && i >= 0){
	p.setGameMode(GameMode.getByValue(i));
	p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
	p.sendMessage(SetJoin.PREFIX() + "§7Der §eGameMode §7für §a" + p.getName() + " §7wurde erfolgreich auf §e" + i + " §7gesetzt!");
	}else{
	p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze eine gültige Zahl!");
	}
	}catch(Exception ex){
	p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze eine gültige Zahl!");
	}
	}else if(args.length == 2){
	try{
	// The number is parsed before the player lookup, so a bad number reports an invalid number
	// even when the named player is offline.
	int i = Integer.parseInt(args[0]);
	Player target = Bukkit.getPlayer(args[1]);
	if(target != null){
	// Naming yourself is refused, and the sender is pointed to the one-argument form.
	if(target != p){
	if(i <= 3 && i >= 0){
	target.setGameMode(GameMode.getByValue(i));
	p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
	p.sendMessage(SetJoin.PREFIX() + "§7Der §eGameMode §7für §a" + target.getName() + " §7wurde erfolgreich auf §e" + i + " §7gesetzt!");
	}else{
	p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze eine gültige Zahl!");
	}
	}else{
	p.sendMessage(SetJoin.PREFIX() + "§cUm deinen eigenen GameMode zu verändern, benutze /gm <1,2,3,0>!");
	}
	}else{
	p.sendMessage(SetJoin.PREFIX() + "§cDieser Spieler ist nicht online!");
	}
	}catch(Exception ex){
	p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze eine gültige Zahl!");
	}
	}
	}
	}
	return false;
	}

}
