// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): an entity kept in a world (fireworks, players).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
	protected final CraftServer server;
	private final EntityType type;
	private final UUID uniqueId;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int teleports;

	public CraftEntity(CraftServer server, EntityType type, UUID uniqueId, Location location) {
		this.server = server;
		this.type = type;
		this.uniqueId = uniqueId;
		this.location = location.clone();
	}

	public Location getLocation() {
		return location.clone();
	}

	/** Moves the entity without counting it as a teleport (walking, going back after a cancelled move). */
	public void setLocation(Location location) {
		this.location = location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public CraftServer getServer() {
		return server;
	}

	public boolean teleport(Location target) {
		if (target == null || target.getWorld() == null) {
			throw new IllegalArgumentException("Cannot teleport to a location without a world");
		}
		location = target.clone();
		teleports++;
		return true;
	}

	/** How often teleport() was called; the console uses it to see whether a listener teleported. */
	public int getTeleportCount() {
		return teleports;
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	/**
	 * Ignored here; in the server the entity burns for that many ticks.
	 */
	public void setFireTicks(int ticks) {
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public EntityType getType() {
		return type;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + type + "}";
	}
}
