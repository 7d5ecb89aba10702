// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a plain chat text (legacy colour codes kept).
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {
	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return "TextComponent{text='" + text + "'}";
	}
}
