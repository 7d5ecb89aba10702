package eu.calrevia.utils;

import eu.calrevia.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Tablist {
	public static void setTablist(Player p) {
		File file4 = new File("plugins/LobbySystem", "permissions.yml");
		YamlConfiguration cfg4 = YamlConfiguration.loadConfiguration(file4);
		String team = "";
		if (cfg4.getStringList("Groups.Gruppe10.players").contains(
				p.getUniqueId().toString())) {
			team = "1Gruppe";
		} else if (cfg4.getStringList("Groups.Gruppe9.players").contains(
				p.getUniqueId().toString())) {
			team = "2Gruppe";
		} else if (cfg4.getStringList("Groups.Gruppe8.players").contains(
				p.getUniqueId().toString())) {
			team = "3Gruppe";
		} else if (cfg4.getStringList("Groups.Gruppe7.players").contains(
				p.getUniqueId().toString())) {
			team = "4Gruppe";
		} else if (cfg4.getStringList("Groups.Gruppe6.players").contains(
				p.getUniqueId().toString())) {
			team = "5Gruppe";
		} else if (cfg4.getStringList("Groups.Gruppe5.players").contains(
				p.getUniqueId().toString())) {
			team = "6Gruppe";
		} else if (cfg4.getStringList("Groups.Gruppe4.players").contains(
				p.getUniqueId().toString())) {
			team = "7Gruppe";
		} else if (cfg4.getStringList("Groups.Gruppe3.players").contains(
				p.getUniqueId().toString())) {
			team = "8Gruppe";
		} else if (cfg4.getStringList("Groups.Gruppe2.players").contains(
				p.getUniqueId().toString())) {
			team = "9Gruppe";
		} else {
			team = "10Gruppe";
		}
		Main.sb.getTeam(team).addPlayer(p);
		p.setDisplayName(Main.sb.getTeam(team).getPrefix()
				+ p.getName());
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.setScoreboard(Main.sb);
		}
	}
}
