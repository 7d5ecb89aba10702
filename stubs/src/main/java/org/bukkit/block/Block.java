// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	Material getType();

	int getTypeId();

	void setType(Material type);

	boolean setTypeId(int type);

	byte getData();

	void setData(byte data);

	Location getLocation();

	World getWorld();

	int getX();

	int getY();

	int getZ();
}
