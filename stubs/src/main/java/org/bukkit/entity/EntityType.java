// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM,
	FIREWORK,
	PIG,
	SHEEP,
	COW,
	CHICKEN,
	PLAYER
}
