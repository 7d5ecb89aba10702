// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	String getOwner();

	boolean hasOwner();

	boolean setOwner(String owner);

	SkullMeta clone();
}
