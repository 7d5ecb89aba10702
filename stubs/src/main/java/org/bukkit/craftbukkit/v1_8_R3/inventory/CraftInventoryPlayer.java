// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): the 36 slots of a player (0-8 the hotbar) and his held slot.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
	private int held;

	public CraftInventoryPlayer(CraftPlayer player) {
		super(player, InventoryType.PLAYER, 36, "container.inventory");
	}

	/** The held stack; an AIR stack (never null) when the hand is empty, as in the server. */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(held);
		return item != null ? item : new ItemStack(Material.AIR, 0);
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		}
		held = slot;
	}

	public void copyFrom(CraftInventoryPlayer other) {
		for (int i = 0; i < items.length; i++) {
			items[i] = other.items[i];
		}
		held = other.held;
	}
}
