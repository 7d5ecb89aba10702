/*
 * Builds raw server packets for the tab-list header and footer, the title and subtitle, and the
 * action-bar text, and passes each one to Scoreboards.sendPacket for a single player.
 */
package eu.calrevia.utils;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;

import org.bukkit.entity.Player;

public class TitleAPI {
	
	public static void sendeTablist(Player p, String header, String footer) {
		// The header goes through the constructor, and the footer is written into the packet's
		// private field by reflection; if that fails, the trace is printed and the packet is still
		// sent with the header only.
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(new ChatComponentText(header));
		try {
			// 1.8 has no constructor for the footer
			Field field = packet.getClass().getDeclaredField("b");
			field.setAccessible(true);
			field.set(packet, new ChatComponentText(footer));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Scoreboards.sendPacket(p, packet);
	}
	
	public static void sendeTitel(Player p, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		// Each call sends three packets in this order: the timings, then the title, then the
		// subtitle.
		Scoreboards.sendPacket(p, new PacketPlayOutTitle(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut));
		Scoreboards.sendPacket(p, new PacketPlayOutTitle(EnumTitleAction.TITLE, new ChatComponentText(title)));
		Scoreboards.sendPacket(p, new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, new ChatComponentText(subtitle)));
	}
	
	public static void sendeActionBar(Player p, String text) {
		// The text travels in a chat packet whose byte argument sets where the client shows it.
		Scoreboards.sendPacket(p, new PacketPlayOutChat(new ChatComponentText(text), (byte) 2));
	}
}
