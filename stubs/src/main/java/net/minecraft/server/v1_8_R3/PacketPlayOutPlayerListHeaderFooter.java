// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): the tab list header (a) and footer (b, only settable by reflection, as in 1.8).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet<PacketListenerPlayOut> {
	private IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter() {
	}

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
		this.a = header;
	}

	IChatBaseComponent header() {
		return a;
	}

	IChatBaseComponent footer() {
		return b;
	}
}
