/*
 * Clears chat by sending 1000 blank lines, either to every online player followed by a notice
 * naming the sender, or only to the sender with the argument "me".
 */
package eu.calrevia.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatClear implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(sender instanceof Player){
	Player p = (Player) sender;
	// Exactly one argument passes this guard without chatclearall and is then checked against
	// chatclearown. Zero arguments need chatclearall, and other counts get no reply.
	if(p.hasPermission("Lobbysystem.chatclearall") || args.length == 1){
	if(args.length == 0){
	// Sends 1000 lines to each online player, so 20 players receive 20,000 messages in total.
	for(int i = 0; i < 1000; i++){
	for(Player all: Bukkit.getOnlinePlayers()){
	all.sendMessage(" ");
	}
	}
	for(Player all: Bukkit.getOnlinePlayers()){
	all.sendMessage(SetJoin.PREFIX() + "§7Der Chat wurde von §a" + p.getName() + " §7gecleart!");
	}
	}else if(args.length == 1){
	if(p.hasPermission("Lobbysystem.chatclearown")){
	// This check is always true here, because the outer branch already requires one argument.
	if(args.length == 1){
	if(args[0].equalsIgnoreCase("me")){
	for(int i = 0; i < 1000; i++){
	p.sendMessage(" ");
	}
	p.sendMessage(SetJoin.PREFIX() + "§7Du hast deinen §bChat §7erfolgreich §agecleart!");
	}else{
	p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /cc (me)");
	}
	}else{
	p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /cc (me)");
	}
	}else{
	p.sendMessage(SetJoin.PREFIX() + "§cDazu hast du keine Rechte!");
	}
	}
	}
	}
	return false;
	}

}
