// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
	private String displayName;
	private List<String> lore;

	public CraftMetaItem() {
	}

	/** The meta a fresh item of this material gets: null for AIR. */
	public static CraftMetaItem forMaterial(Material type) {
		// Only skulls and fireworks get their own meta here; the server also has its own kinds for
		// books, potions, leather armour and more.
		switch (type) {
		case AIR:
			return null;
		case SKULL_ITEM:
			return new CraftMetaSkull();
		case FIREWORK:
			return new CraftMetaFirework();
		default:
			return new CraftMetaItem();
		}
	}

	public boolean applicableTo(Material type) {
		return type != Material.AIR;
	}

	/** A copy of this meta fitting the material; a plain meta put on a skull keeps its name and lore. */
	public CraftMetaItem asMetaFor(Material type) {
		CraftMetaItem fresh = forMaterial(type);
		if (fresh == null || fresh.getClass() == getClass()) {
			return fresh == null ? null : clone();
		}
		fresh.displayName = displayName;
		fresh.lore = lore == null ? null : new ArrayList<String>(lore);
		return fresh;
	}

	public boolean isEmpty() {
		return !hasDisplayName() && !hasLore();
	}

	@Override
	public boolean hasDisplayName() {
		return displayName != null && !displayName.isEmpty();
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		this.displayName = name;
	}

	@Override
	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public CraftMetaItem clone() {
		try {
			CraftMetaItem copy = (CraftMetaItem) super.clone();
			copy.lore = getLore();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass()) {
			return false;
		}
		CraftMetaItem other = (CraftMetaItem) o;
		return (hasDisplayName() ? displayName.equals(other.displayName) : !other.hasDisplayName())
			&& (hasLore() ? lore.equals(other.lore) : !other.hasLore());
	}

	@Override
	public int hashCode() {
		return 31 * (hasDisplayName() ? displayName.hashCode() : 0) + (hasLore() ? lore.hashCode() : 0);
	}

	@Override
	public String toString() {
		// Lists only name and lore, unlike the server, which prints the meta kind followed by its
		// serialized map.
		StringBuilder text = new StringBuilder();
		if (hasDisplayName()) {
			text.append("name=").append(displayName);
		}
		if (hasLore()) {
			text.append(text.length() > 0 ? ", " : "").append("lore=").append(lore);
		}
		return text.toString();
	}
}
