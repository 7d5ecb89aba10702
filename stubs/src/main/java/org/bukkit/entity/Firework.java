// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a firework rocket.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Entity {
	FireworkMeta getFireworkMeta();

	void setFireworkMeta(FireworkMeta meta);
}
