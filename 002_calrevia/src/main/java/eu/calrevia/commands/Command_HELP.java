/*
 * Shows a three-page command list to players holding Lobbysystem.Help. With no argument it shows
 * page one. A single argument that parses to 2 or 3 shows that page. Any other single argument, or
 * two or more arguments, gets a usage hint. Console senders and players without the permission get
 * nothing.
 */
package eu.calrevia.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_HELP implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(sender instanceof Player){
	Player p = (Player) sender;
	if(p.hasPermission("Lobbysystem.Help")){
	if(args.length == 0){
	p.sendMessage("§7--------------§aLobbySystem§7--------------");
	// The embedded line breaks split this one message into several chat lines.
	p.sendMessage("§a/setjoinloc §7» Setzt den LobbySpawn!\n"
		    + "§a/setjump (height) §7» Setzt das Jump'nRun und die Todeshöhe!\n"
		    + "§a/setwarp <1,2,3,4,5> §7» Setzt die Warps für den Navigator!\n"
		    + "§6/lobbyhelp 2 §7» §c§ozweite Seite!");
	p.sendMessage("§7---------------------------------------");
	}else if(args.length == 1){
	try{
	// A non-numeric argument such as "two" makes parseInt throw, and the catch below answers with
	// the same hint as an unknown page.
	Integer i = Integer.parseInt(args[0]);
	if(i == 2){
	p.sendMessage("§7--------------§aLobbySystem§7--------------");
	p.sendMessage("§a/annehmen §7» Nimmt die HideandSeek-Herrausforderung an!\n"
			+ "§a/ablehnen §7» Lehnt die Herrausforderung ab!\n"
			+ "§a/answer §7» §7Antwortet im SupportChat!\n"
			+ "§a/ban <PLAYER> <REASON> §7» Bannt einen Spieler!\n"
			+ "§a/beenden §7» Beendet das HideAndSeek!\n"
			+ "§a/cc (me) §7» Cleart deinen/den Chat!\n"
			+ "§a/fly <PLAYER> §7» Lässt dich fliegen!\n"
			+ "§a/gm <0,1,2,3> <PLAYER> §7» Wechselt den GameMode von dir/eines Spielers!\n"
			+ "§a/invsee <PLAYER> §7» Lässt dich auf Inventare zugreifen!\n"
			+ "§a/item <MATERIAL> <AMOUNT> §7» Gibt dir Items!\n"
			+ "§6/lobbyhelp 3 §7» §c§odritte Seite!");
	p.sendMessage("§7---------------------------------------");
	}else if(i == 3){
	p.sendMessage("§7--------------§aLobbySystem§7--------------");
	p.sendMessage("§a/jump §7» Damit kommst du zum JumpnRun!\n"
			+ "§a/setrainbowblock §7» §7Setze den RainbowBlock!\n"
			+ "§a/spawn §7» Damit kommst du zur Lobby!\n"
			+ "§a/support §7» Lässt dich in den Support-Chat!\n"
			+ "§a/supportkick <PLAYER> §7» Kicke jemanden vom Support-Chat!\n"
			+ "§a/unban <PLAYER> §7» Unbanne jemanden!\n"
			+ "§a/vanish <PLAYER> §7» Vanishe jemanden!\n"
	                + "§a/lobbysettings §7» Lobbyeinstellungen!\n"
			+ "§a/skull <NAME> §7» Gibt dir einen Skull!");
	p.sendMessage("§7---------------------------------------");
	}else{
	p.sendMessage(SetJoin.PREFIX() + "Bitte benutze /lobbyhelp <2,3>!");
	}
	}catch(Exception ex){
	p.sendMessage(SetJoin.PREFIX() + "Bitte benutze /lobbyhelp <2,3>!");
	}
	}else{
	p.sendMessage(SetJoin.PREFIX() + "Bitte benutze /lobbyhelp <2,3>!");
	}
	}
	}
	return false;
	}

}
