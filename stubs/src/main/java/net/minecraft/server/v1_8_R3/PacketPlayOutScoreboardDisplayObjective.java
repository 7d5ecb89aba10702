// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): shows an objective in a display slot (1 = sidebar).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardDisplayObjective implements Packet<PacketListenerPlayOut> {
	final int a;
	final String b;

	public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
		this.a = slot;
		this.b = objective == null ? "" : objective.getName();
	}
}
