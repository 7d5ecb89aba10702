// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): an objective; its display name starts as its name.
package net.minecraft.server.v1_8_R3;

public class ScoreboardObjective {
	private final Scoreboard scoreboard;
	private final String name;
	private String displayName;

	public ScoreboardObjective(Scoreboard scoreboard, String name, IScoreboardCriteria criteria) {
		this.scoreboard = scoreboard;
		this.name = name;
		this.displayName = name;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
