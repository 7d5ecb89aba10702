// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): scoreboard criteria; b is "dummy".
package net.minecraft.server.v1_8_R3;

public interface IScoreboardCriteria {
	IScoreboardCriteria b = new IScoreboardCriteria() {
		public String getName() {
			return "dummy";
		}
	};

	String getName();
}
