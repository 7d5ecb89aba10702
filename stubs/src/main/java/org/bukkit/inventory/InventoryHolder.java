// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): whatever owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
