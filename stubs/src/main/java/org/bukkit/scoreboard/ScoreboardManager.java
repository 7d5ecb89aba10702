// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): hands out scoreboards.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
	Scoreboard getMainScoreboard();

	Scoreboard getNewScoreboard();
}
