// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): anything that lives in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	Location getLocation();

	World getWorld();

	Server getServer();

	boolean teleport(Location location);

	Vector getVelocity();

	void setVelocity(Vector velocity);

	void setFireTicks(int ticks);

	UUID getUniqueId();

	EntityType getType();
}
