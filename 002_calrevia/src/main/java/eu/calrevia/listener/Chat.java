/*
 * When Generell.ChatFormat is on, rewrites each chat line as the sender's group prefix, name and
 * message. The group comes from the UUID lists in permissions.yml and is mapped to a team name,
 * whose prefix is taken from Main.sb. Players holding Lobbysystem.Colorchat also get '&' colour
 * codes in their message turned into colours before the '%' escaping.
 */
package eu.calrevia.listener;

import eu.calrevia.main.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {
	
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		FileConfiguration cfg = Main.getPlugin().getConfig();
		
		if(cfg.getBoolean("Generell.ChatFormat")) {
		// permissions.yml is read from disk for every chat message.
		File permissionsFile = new File("plugins/LobbySystem","permissions.yml");
		YamlConfiguration permissions = YamlConfiguration.loadConfiguration(permissionsFile);
		
		String team = "";
		
		// Groups are tried from Gruppe10 down to Gruppe2, and the first list holding the UUID
		// wins, so Gruppe10 maps to team 1Gruppe and Gruppe2 maps to 9Gruppe.
		if(permissions.getStringList("Groups.Gruppe10.players").contains(p.getUniqueId().toString())) {
			team = "1Gruppe";
		} else if(permissions.getStringList("Groups.Gruppe9.players").contains(p.getUniqueId().toString())) {
			team = "2Gruppe";
		} else if(permissions.getStringList("Groups.Gruppe8.players").contains(p.getUniqueId().toString())) {
			team = "3Gruppe";
		} else if(permissions.getStringList("Groups.Gruppe7.players").contains(p.getUniqueId().toString())) {
			team = "4Gruppe";
		} else if(permissions.getStringList("Groups.Gruppe6.players").contains(p.getUniqueId().toString())) {
			team = "5Gruppe";
		} else if(permissions.getStringList("Groups.Gruppe5.players").contains(p.getUniqueId().toString())) {
			team = "6Gruppe";
		} else if(permissions.getStringList("Groups.Gruppe4.players").contains(p.getUniqueId().toString())) {
			team = "7Gruppe";
		} else if(permissions.getStringList("Groups.Gruppe3.players").contains(p.getUniqueId().toString())) {
			team = "8Gruppe";
		} else if(permissions.getStringList("Groups.Gruppe2.players").contains(p.getUniqueId().toString())) {
			team = "9Gruppe";
		} else {
			// Any player found in none of the nine checked lists falls back to team Z10Gruppe.
			team = "Z10Gruppe";
		}
		
		// the message ends up in a format string, so '%' has to be escaped
		if(p.hasPermission("Lobbysystem.Colorchat"))
			e.setFormat("§7» "+Main.sb.getTeam(team).getPrefix()+p.getName()+" §7⇾ "+ChatColor.translateAlternateColorCodes('&',e.getMessage()).replace("%", "%%"));
		else
			e.setFormat("§7» "+Main.sb.getTeam(team).getPrefix()+p.getName()+" §7⇾ "+e.getMessage().replace("%", "%%"));
	}
	}
	
}
