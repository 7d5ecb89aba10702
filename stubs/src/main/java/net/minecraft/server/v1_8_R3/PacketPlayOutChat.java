// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a chat line (type 0, 1) or the action bar (type 2).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet<PacketListenerPlayOut> {
	final IChatBaseComponent a;
	final byte b;

	public PacketPlayOutChat(IChatBaseComponent text, byte type) {
		this.a = text;
		this.b = type;
	}
}
