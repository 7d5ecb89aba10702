/*
 * Puts a player into a rank team on the shared scoreboard Main.sb by finding their UUID in the
 * group lists of permissions.yml. It then gives them that team's prefix as a display name and
 * hands Main.sb to everyone online.
 */
package eu.calrevia.utils;

import eu.calrevia.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Tablist {
	public static void setTablist(Player p) {
		// The file is reread on every call. When it is missing, the loaded configuration is empty
		// and the player lands in the default team.
		File permissionsFile = new File("plugins/LobbySystem", "permissions.yml");
		YamlConfiguration permissions = YamlConfiguration.loadConfiguration(permissionsFile);
		String team = "";
		// Groups are checked from Gruppe10 down to Gruppe2 and the first match wins, so a UUID
		// listed in both Gruppe9 and Gruppe5 gets 2Gruppe.
		if (permissions.getStringList("Groups.Gruppe10.players").contains(
				p.getUniqueId().toString())) {
			team = "1Gruppe";
		} else if (permissions.getStringList("Groups.Gruppe9.players").contains(
				p.getUniqueId().toString())) {
			team = "2Gruppe";
		} else if (permissions.getStringList("Groups.Gruppe8.players").contains(
				p.getUniqueId().toString())) {
			team = "3Gruppe";
		} else if (permissions.getStringList("Groups.Gruppe7.players").contains(
				p.getUniqueId().toString())) {
			team = "4Gruppe";
		} else if (permissions.getStringList("Groups.Gruppe6.players").contains(
				p.getUniqueId().toString())) {
			team = "5Gruppe";
		} else if (permissions.getStringList("Groups.Gruppe5.players").contains(
				p.getUniqueId().toString())) {
			team = "6Gruppe";
		} else if (permissions.getStringList("Groups.Gruppe4.players").contains(
				p.getUniqueId().toString())) {
			team = "7Gruppe";
		} else if (permissions.getStringList("Groups.Gruppe3.players").contains(
				p.getUniqueId().toString())) {
			team = "8Gruppe";
		} else if (permissions.getStringList("Groups.Gruppe2.players").contains(
				p.getUniqueId().toString())) {
			team = "9Gruppe";
		} else {
			team = "Z10Gruppe";
		}
		// Every team name above must already exist on Main.sb, since getTeam returns null for an
		// unknown name.
		Main.sb.getTeam(team).addPlayer(p);
		p.setDisplayName(Main.sb.getTeam(team).getPrefix()
				+ p.getName());
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.setScoreboard(Main.sb);
		}
	}
}
