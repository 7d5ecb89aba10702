// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): the 36 slots of a player.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	ItemStack getItemInHand();

	int getHeldItemSlot();
}
