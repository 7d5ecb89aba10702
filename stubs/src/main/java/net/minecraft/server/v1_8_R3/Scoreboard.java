// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a server-side scoreboard (objectives only).
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, ScoreboardObjective> objectives = new HashMap<String, ScoreboardObjective>();

	public ScoreboardObjective registerObjective(String name, IScoreboardCriteria criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
		}
		ScoreboardObjective objective = new ScoreboardObjective(this, name, criteria);
		objectives.put(name, objective);
		return objective;
	}

	public ScoreboardObjective getObjective(String name) {
		return objectives.get(name);
	}
}
