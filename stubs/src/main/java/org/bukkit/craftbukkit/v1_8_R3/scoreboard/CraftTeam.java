// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a team: prefix and the names in it.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Team;

public class CraftTeam implements Team {
	private final CraftScoreboard scoreboard;
	private final String name;
	private final Set<String> entries = new LinkedHashSet<String>();
	private String prefix = "";

	CraftTeam(CraftScoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		if (prefix == null) {
			throw new IllegalArgumentException("Prefix cannot be null");
		}
		if (prefix.length() > 16) {
			throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than the limit of 16 characters");
		}
		this.prefix = prefix;
	}

	/** Adds the player's name; he leaves any other team of this scoreboard. */
	public void addPlayer(OfflinePlayer player) {
		if (player == null) {
			throw new IllegalArgumentException("OfflinePlayer cannot be null");
		}
		scoreboard.leaveTeams(player.getName());
		entries.add(player.getName());
	}

	boolean hasEntry(String entry) {
		return entries.contains(entry);
	}

	boolean removeEntry(String entry) {
		return entries.remove(entry);
	}
}
