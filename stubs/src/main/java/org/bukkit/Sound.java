// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit;

public enum Sound {
	BAT_HURT,
	CLICK,
	ENDERDRAGON_WINGS,
	LEVEL_UP,
	NOTE_BASS,
	NOTE_PLING
}
