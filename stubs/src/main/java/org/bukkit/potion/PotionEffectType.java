// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.potion;

public abstract class PotionEffectType {
	public static final PotionEffectType SPEED = new Named(1, "SPEED");
	public static final PotionEffectType SLOW = new Named(2, "SLOW");
	public static final PotionEffectType JUMP = new Named(8, "JUMP");
	public static final PotionEffectType BLINDNESS = new Named(15, "BLINDNESS");
	public static final PotionEffectType NIGHT_VISION = new Named(16, "NIGHT_VISION");

	/**
	 * Bukkit's equals and hashCode use this id; here types compare by identity.
	 */
	private final int id;

	protected PotionEffectType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public abstract String getName();

	@Override
	public String toString() {
		return "PotionEffectType[" + id + ", " + getName() + "]";
	}

	private static final class Named extends PotionEffectType {
		private final String name;

		Named(int id, String name) {
			super(id);
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}
	}
}
