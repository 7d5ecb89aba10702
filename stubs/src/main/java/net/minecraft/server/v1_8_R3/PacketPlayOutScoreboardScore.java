// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): sets a score; the values are taken when the packet is made.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore implements Packet<PacketListenerPlayOut> {
	final String a;
	final String b;
	final int c;

	public PacketPlayOutScoreboardScore(ScoreboardScore score) {
		this.a = score.getPlayerName();
		this.b = score.getObjective().getName();
		this.c = score.getScore();
	}
}
