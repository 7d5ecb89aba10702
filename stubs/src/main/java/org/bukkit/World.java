// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Declares only part of Bukkit's World; getPlayers and getEntities are absent.
 */
public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);

	Block getBlockAt(Location location);

	Location getSpawnLocation();

	Entity spawnEntity(Location location, EntityType type);

	int getAnimalSpawnLimit();

	void setAnimalSpawnLimit(int limit);

	int getMonsterSpawnLimit();

	void setMonsterSpawnLimit(int limit);

	Difficulty getDifficulty();

	void setDifficulty(Difficulty difficulty);

	void playEffect(Location location, Effect effect, int data);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
