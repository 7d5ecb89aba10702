// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private CraftMetaItem meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		if (type == null) {
			throw new IllegalArgumentException("Material cannot be null");
		}
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy of this stack's meta (a fresh one if none was set); null for AIR. */
	public ItemMeta getItemMeta() {
		return meta != null ? meta.clone() : CraftMetaItem.forMaterial(type);
	}

	public boolean hasItemMeta() {
		return meta != null && !meta.isEmpty();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		if (itemMeta == null) {
			meta = null;
			return true;
		}
		if (!(itemMeta instanceof CraftMetaItem) || !((CraftMetaItem) itemMeta).applicableTo(type)) {
			return false;
		}
		meta = ((CraftMetaItem) itemMeta).asMetaFor(type);
		return true;
	}

	public boolean isSimilar(ItemStack other) {
		if (other == null) {
			return false;
		}
		if (other == this) {
			return true;
		}
		return type == other.type && durability == other.durability
			&& (hasItemMeta() ? other.hasItemMeta() && meta.equals(other.meta) : !other.hasItemMeta());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && amount == ((ItemStack) o).amount && isSimilar((ItemStack) o);
	}

	@Override
	public int hashCode() {
		// type.hashCode() is the enum's identity hash and can change between runs, while Bukkit
		// hashes the numeric type id.
		int hash = 31 * type.hashCode() + amount;
		hash = 31 * hash + durability;
		return 31 * hash + (hasItemMeta() ? meta.hashCode() : 0);
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack copy = (ItemStack) super.clone();
			if (meta != null) {
				copy.meta = meta.clone();
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return "ItemStack{" + type.name() + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}";
	}
}
