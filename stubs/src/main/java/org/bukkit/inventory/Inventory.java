// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): an inventory.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
	int getSize();

	String getName();

	String getTitle();

	InventoryType getType();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	void clear();
}
