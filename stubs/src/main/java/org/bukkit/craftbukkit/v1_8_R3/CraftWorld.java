// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a world: blocks by position (air where none was set), entities, spawn limits, difficulty.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Difficulty;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftFirework;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftWorld implements World {
	private final CraftServer server;
	private final String name;
	private final Map<String, int[]> blocks = new HashMap<String, int[]>();
	private int animalSpawnLimit = 15;
	private int monsterSpawnLimit = 70;
	private Difficulty difficulty = Difficulty.EASY;

	public CraftWorld(CraftServer server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public CraftBlock getBlockAt(int x, int y, int z) {
		return new CraftBlock(this, x, y, z);
	}

	public CraftBlock getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public int getTypeIdAt(int x, int y, int z) {
		int[] block = blocks.get(x + "," + y + "," + z);
		return block == null ? 0 : block[0];
	}

	public byte getDataAt(int x, int y, int z) {
		int[] block = blocks.get(x + "," + y + "," + z);
		return block == null ? 0 : (byte) block[1];
	}

	public void setBlock(int x, int y, int z, int typeId, byte data) {
		if (typeId == 0) {
			blocks.remove(x + "," + y + "," + z);
		} else {
			blocks.put(x + "," + y + "," + z, new int[] {typeId, data});
		}
	}

	/**
	 * Fixed at 0, 64, 0 in this stub; the server returns the spawn point stored for the world.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	/** Spawns a firework (or a plain entity of another type); it stays in the world. */
	public Entity spawnEntity(Location location, EntityType type) {
		if (type == EntityType.PLAYER) {
			throw new IllegalArgumentException("Cannot spawn an entity for " + type);
		}
		Location at = new Location(this, location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		CraftEntity entity = type == EntityType.FIREWORK ? new CraftFirework(server, at)
				: new CraftEntity(server, type, UUID.randomUUID(), at);
		server.addEntity(entity);
		return entity;
	}

	public int getAnimalSpawnLimit() {
		return animalSpawnLimit;
	}

	public void setAnimalSpawnLimit(int limit) {
		animalSpawnLimit = limit;
	}

	public int getMonsterSpawnLimit() {
		return monsterSpawnLimit;
	}

	public void setMonsterSpawnLimit(int limit) {
		monsterSpawnLimit = limit;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	/**
	 * Does nothing in this stub, and playSound below likewise; the server sends the effect or
	 * sound to players near the location.
	 */
	public void playEffect(Location location, Effect effect, int data) {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	@Override
	public String toString() {
		return "CraftWorld{name=" + name + "}";
	}
}
