// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable {
	private World world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0F, 0F);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public Block getBlock() {
		return world.getBlockAt(this);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	/** Unit vector the location looks along: yaw 0 faces +z, yaw 90 faces -x, pitch 90 faces down. */
	public Vector getDirection() {
		double yawRad = Math.toRadians(yaw);
		double pitchRad = Math.toRadians(pitch);
		double horizontal = Math.cos(pitchRad);
		return new Vector(-horizontal * Math.sin(yawRad), -Math.sin(pitchRad), horizontal * Math.cos(yawRad));
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	@Override
	public Location clone() {
		try {
			return (Location) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) {
			return false;
		}
		Location other = (Location) o;
		// Coordinates and angles are compared with ==, so a NaN coordinate never matches itself
		// and 0.0 matches -0.0, unlike Bukkit, which compares their bit patterns.
		return world == other.world && x == other.x && y == other.y && z == other.z
			&& yaw == other.yaw && pitch == other.pitch;
	}

	@Override
	public int hashCode() {
		int hash = world == null ? 0 : world.hashCode();
		hash = 31 * hash + Double.valueOf(x).hashCode();
		hash = 31 * hash + Double.valueOf(y).hashCode();
		hash = 31 * hash + Double.valueOf(z).hashCode();
		hash = 31 * hash + Float.floatToIntBits(yaw);
		return 31 * hash + Float.floatToIntBits(pitch);
	}

	@Override
	public String toString() {
		// Prints the world's name and yaw before pitch, whereas Bukkit prints the world object
		// itself and pitch before yaw.
		return "Location{world=" + (world == null ? null : world.getName()) + ",x=" + x + ",y=" + y + ",z=" + z
			+ ",yaw=" + yaw + ",pitch=" + pitch + "}";
	}
}
