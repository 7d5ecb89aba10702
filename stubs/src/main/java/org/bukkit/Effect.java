// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit;

public enum Effect {
	COLOURED_DUST,
	FLYING_GLYPH
}
