// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public abstract class InventoryEvent extends Event {
	private final Inventory inventory;

	/**
	 * Takes the inventory itself, where Bukkit takes an InventoryView.
	 */
	public InventoryEvent(Inventory inventory) {
		this.inventory = inventory;
	}

	/** The inventory of the open window (its top part). */
	public Inventory getInventory() {
		return inventory;
	}
}
