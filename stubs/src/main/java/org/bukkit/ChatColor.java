// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
	GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
	LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'),
	UNDERLINE('n'), ITALIC('o'), RESET('r');

	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789abcdefklmnor";

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return new String(new char[] {COLOR_CHAR, code});
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			char next = Character.toLowerCase(chars[i + 1]);
			if (chars[i] == altColorChar && CODES.indexOf(next) >= 0) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = next;
			}
		}
		return new String(chars);
	}

	public static String stripColor(String input) {
		if (input == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(input.length());
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c == COLOR_CHAR && i + 1 < input.length() && CODES.indexOf(Character.toLowerCase(input.charAt(i + 1))) >= 0) {
				i++;
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
