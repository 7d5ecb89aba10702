// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a scoreboard with its teams.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Scoreboard {
	Team registerNewTeam(String name) throws IllegalArgumentException;

	Team getTeam(String name) throws IllegalArgumentException;

	Team getPlayerTeam(OfflinePlayer player) throws IllegalArgumentException;
}
