// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a block position of a world; reads and writes the world's blocks.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class CraftBlock implements Block {
	private final CraftWorld world;
	private final int x;
	private final int y;
	private final int z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		Material type = Material.getMaterial(getTypeId());
		return type != null ? type : Material.AIR;
	}

	public int getTypeId() {
		return world.getTypeIdAt(x, y, z);
	}

	public void setType(Material type) {
		setTypeId(type.getId());
	}

	/** Sets the type; the data goes back to 0, as in the server. */
	public boolean setTypeId(int type) {
		// No physics or neighbour updates happen here, unlike in the server.
		world.setBlock(x, y, z, type, (byte) 0);
		return true;
	}

	public byte getData() {
		return world.getDataAt(x, y, z);
	}

	public void setData(byte data) {
		world.setBlock(x, y, z, getTypeId(), data);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public CraftWorld getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CraftBlock)) {
			return false;
		}
		CraftBlock other = (CraftBlock) o;
		return world == other.world && x == other.x && y == other.y && z == other.z;
	}

	@Override
	public int hashCode() {
		return ((world.hashCode() * 31 + x) * 31 + y) * 31 + z;
	}

	@Override
	public String toString() {
		return "CraftBlock{" + world.getName() + " " + x + " " + y + " " + z + " " + getType() + ":" + getData() + "}";
	}
}
