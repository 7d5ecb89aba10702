// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftMetaFirework extends CraftMetaItem implements FireworkMeta {
	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
	private int power;

	public CraftMetaFirework() {
	}

	@Override
	public boolean applicableTo(Material type) {
		return type == Material.FIREWORK;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && effects.isEmpty() && power == 0;
	}

	@Override
	public void addEffect(FireworkEffect effect) {
		if (effect == null) {
			throw new IllegalArgumentException("Effect cannot be null");
		}
		effects.add(effect);
	}

	@Override
	public List<FireworkEffect> getEffects() {
		// Gives a changeable copy, unlike the server, whose list cannot be changed.
		return new ArrayList<FireworkEffect>(effects);
	}

	@Override
	public void setPower(int power) {
		// Accepts 128, unlike the server, which refuses any power above 127.
		if (power < 0 || power > 128) {
			throw new IllegalArgumentException("Power must be between 0 and 128, not " + power);
		}
		this.power = power;
	}

	@Override
	public CraftMetaFirework clone() {
		CraftMetaFirework copy = (CraftMetaFirework) super.clone();
		copy.effects = getEffects();
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && power == ((CraftMetaFirework) o).power && effects.equals(((CraftMetaFirework) o).effects);
	}

	@Override
	public int hashCode() {
		return 31 * (31 * super.hashCode() + power) + effects.hashCode();
	}

	@Override
	public String toString() {
		String base = super.toString();
		return base + (base.isEmpty() ? "" : ", ") + "power=" + power + ", effects=" + effects;
	}
}
