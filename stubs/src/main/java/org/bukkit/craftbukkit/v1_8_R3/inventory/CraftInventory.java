// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): an inventory of slots; empty slots hold null.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
	/**
	 * addItem fills every stack up to this fixed 64, unlike the server, which stops at the item's
	 * own limit (1 for a sword).
	 */
	private static final int MAX_STACK = 64;
	private final InventoryType type;
	private final String title;
	protected final ItemStack[] items;

	/**
	 * The holder is dropped here, unlike the server, which keeps it for getHolder.
	 */
	public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
		this.type = type;
		this.title = title == null ? type.getDefaultTitle() : title;
		this.items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public InventoryType getType() {
		return type;
	}

	/** The stack in the slot itself (changing it changes the inventory), or null. */
	public ItemStack getItem(int index) {
		return items[index];
	}

	/** Stores a copy of the item; null or AIR empties the slot. */
	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			ItemStack item = add[i];
			int amount = item.getAmount();
			for (int slot = 0; slot < items.length && amount > 0; slot++) {
				if (items[slot] != null && items[slot].isSimilar(item) && items[slot].getAmount() < MAX_STACK) {
					int moved = Math.min(amount, MAX_STACK - items[slot].getAmount());
					items[slot].setAmount(items[slot].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int slot = 0; slot < items.length && amount > 0; slot++) {
				if (items[slot] == null) {
					ItemStack copy = item.clone();
					copy.setAmount(Math.min(amount, MAX_STACK));
					items[slot] = copy;
					amount -= copy.getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	public void clear() {
		for (int i = 0; i < items.length; i++) {
			items[i] = null;
		}
	}

	@Override
	public String toString() {
		return "CraftInventory{" + title + "}";
	}
}
