// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): creates (0), removes (1) or renames (2) an objective on the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardObjective implements Packet<PacketListenerPlayOut> {
	final String a;
	final String b;
	final int d;

	public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
		this.a = objective.getName();
		this.b = objective.getDisplayName();
		this.d = mode;
	}
}
