// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a scoreboard's teams; a name is in one team at most.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CraftScoreboard implements Scoreboard {
	private final Map<String, CraftTeam> teams = new LinkedHashMap<String, CraftTeam>();

	public Team registerNewTeam(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Team name cannot be null");
		}
		if (name.length() > 16) {
			throw new IllegalArgumentException("Team name '" + name + "' is longer than the limit of 16 characters");
		}
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		CraftTeam team = new CraftTeam(this, name);
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Team name cannot be null");
		}
		return teams.get(name);
	}

	public Team getPlayerTeam(OfflinePlayer player) {
		if (player == null) {
			throw new IllegalArgumentException("OfflinePlayer cannot be null");
		}
		for (CraftTeam team : teams.values()) {
			if (team.hasEntry(player.getName())) {
				return team;
			}
		}
		return null;
	}

	void leaveTeams(String entry) {
		for (CraftTeam team : teams.values()) {
			team.removeEntry(entry);
		}
	}
}
