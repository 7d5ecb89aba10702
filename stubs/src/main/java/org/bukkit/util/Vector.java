// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.util;

public class Vector implements Cloneable {
	private double x;
	private double y;
	private double z;

	public Vector() {
		this(0, 0, 0);
	}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector add(Vector other) {
		x += other.x;
		y += other.y;
		z += other.z;
		return this;
	}

	public Vector multiply(int factor) {
		return multiply((double) factor);
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	@Override
	public Vector clone() {
		try {
			return (Vector) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Vector)) {
			return false;
		}
		Vector other = (Vector) o;
		// Coordinates must match exactly here, unlike Bukkit's Vector, which treats coordinates
		// within a small tolerance of each other as equal.
		return x == other.x && y == other.y && z == other.z;
	}

	@Override
	public int hashCode() {
		int hash = Double.valueOf(x).hashCode();
		hash = 31 * hash + Double.valueOf(y).hashCode();
		return 31 * hash + Double.valueOf(z).hashCode();
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
