// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): an open window (top inventory over the player's own).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * There is no getBottomInventory, unlike Bukkit's view.
 */
public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract HumanEntity getPlayer();

	public abstract InventoryType getType();

	public String getTitle() {
		return getTopInventory().getTitle();
	}
}
