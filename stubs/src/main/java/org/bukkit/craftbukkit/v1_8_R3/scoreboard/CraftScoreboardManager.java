// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): the main scoreboard and new ones.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftScoreboardManager implements ScoreboardManager {
	private final CraftScoreboard main = new CraftScoreboard();

	public Scoreboard getMainScoreboard() {
		return main;
	}

	public Scoreboard getNewScoreboard() {
		return new CraftScoreboard();
	}
}
