// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
	private String owner;

	public CraftMetaSkull() {
	}

	@Override
	public boolean applicableTo(Material type) {
		return type == Material.SKULL_ITEM;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && !hasOwner();
	}

	@Override
	public String getOwner() {
		return owner;
	}

	@Override
	public boolean hasOwner() {
		return owner != null && !owner.isEmpty();
	}

	/** Minecraft names have at most 16 characters; a longer one is refused. */
	@Override
	public boolean setOwner(String owner) {
		if (owner != null && owner.length() > 16) {
			return false;
		}
		this.owner = owner;
		return true;
	}

	@Override
	public CraftMetaSkull clone() {
		return (CraftMetaSkull) super.clone();
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && (hasOwner() ? owner.equals(((CraftMetaSkull) o).owner) : !((CraftMetaSkull) o).hasOwner());
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + (hasOwner() ? owner.hashCode() : 0);
	}

	@Override
	public String toString() {
		String base = super.toString();
		return hasOwner() ? base + (base.isEmpty() ? "" : ", ") + "owner=" + owner : base;
	}
}
