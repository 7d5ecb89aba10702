// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit;

public final class Color {
	public static final Color AQUA = fromRGB(0x00FFFF);
	public static final Color BLUE = fromRGB(0x0000FF);
	public static final Color GREEN = fromRGB(0x008000);
	public static final Color YELLOW = fromRGB(0xFFFF00);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int rgb) {
		if ((rgb >> 24) != 0) {
			throw new IllegalArgumentException("Extraneous data in: " + Integer.toHexString(rgb));
		}
		return new Color(rgb);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Color && ((Color) o).rgb == rgb;
	}

	@Override
	public int hashCode() {
		return rgb;
	}

	@Override
	public String toString() {
		return String.format("#%06X", rgb);
	}
}
