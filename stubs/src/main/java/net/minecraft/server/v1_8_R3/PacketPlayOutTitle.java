// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): title, subtitle, their times, clear and reset.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet<PacketListenerPlayOut> {
	final EnumTitleAction a;
	final IChatBaseComponent b;
	final int c;
	final int d;
	final int e;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this(action, text, -1, -1, -1);
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		this.a = action;
		this.b = text;
		this.c = fadeIn;
		this.d = stay;
		this.e = fadeOut;
	}

	public static enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES, CLEAR, RESET
	}
}
