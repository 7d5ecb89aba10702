// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a team on a scoreboard.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Team {
	String getName();

	String getPrefix();

	void setPrefix(String prefix);

	void addPlayer(OfflinePlayer player);
}
