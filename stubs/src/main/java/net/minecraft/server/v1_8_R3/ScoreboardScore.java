// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): the score of one entry (a line of text) in an objective.
package net.minecraft.server.v1_8_R3;

public class ScoreboardScore {
	private final Scoreboard scoreboard;
	private final ScoreboardObjective objective;
	private final String playerName;
	private int score;

	public ScoreboardScore(Scoreboard scoreboard, ScoreboardObjective objective, String playerName) {
		this.scoreboard = scoreboard;
		this.objective = objective;
		this.playerName = playerName;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public ScoreboardObjective getObjective() {
		return objective;
	}

	public String getPlayerName() {
		return playerName;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}
}
