// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
	void addEffect(FireworkEffect effect);

	List<FireworkEffect> getEffects();

	void setPower(int power);

	FireworkMeta clone();
}
