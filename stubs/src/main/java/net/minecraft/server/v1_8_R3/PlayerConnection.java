// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): the connection to the client; packets change what the player is shown.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {
	public final EntityPlayer player;

	public PlayerConnection(EntityPlayer player) {
		this.player = player;
	}

	/**
	 * Unlike the server, which sends the packet to the client, this stub hands the recognised
	 * packet types to the CraftPlayer's receive methods and ignores every other type.
	 */
	public void sendPacket(Packet<?> packet) {
		CraftPlayer view = player.getBukkitEntity();
		if (packet instanceof PacketPlayOutScoreboardObjective) {
			PacketPlayOutScoreboardObjective p = (PacketPlayOutScoreboardObjective) packet;
			view.receiveObjective(p.a, p.b, p.d);
		} else if (packet instanceof PacketPlayOutScoreboardDisplayObjective) {
			PacketPlayOutScoreboardDisplayObjective p = (PacketPlayOutScoreboardDisplayObjective) packet;
			view.receiveDisplayObjective(p.a, p.b);
		} else if (packet instanceof PacketPlayOutScoreboardScore) {
			PacketPlayOutScoreboardScore p = (PacketPlayOutScoreboardScore) packet;
			view.receiveScore(p.b, p.a, p.c);
		} else if (packet instanceof PacketPlayOutTitle) {
			PacketPlayOutTitle p = (PacketPlayOutTitle) packet;
			view.receiveTitle(p.a, text(p.b), p.c, p.d, p.e);
		} else if (packet instanceof PacketPlayOutChat) {
			PacketPlayOutChat p = (PacketPlayOutChat) packet;
			if (p.b == 2) {
				view.receiveActionBar(text(p.a));
			} else {
				view.receiveChat(text(p.a));
			}
		} else if (packet instanceof PacketPlayOutPlayerListHeaderFooter) {
			PacketPlayOutPlayerListHeaderFooter p = (PacketPlayOutPlayerListHeaderFooter) packet;
			view.receiveHeaderFooter(text(p.header()), text(p.footer()));
		}
	}

	private static String text(IChatBaseComponent component) {
		return component == null ? null : component.getText();
	}
}
