// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a window a player has open.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class CraftInventoryView extends InventoryView {
	private final CraftPlayer player;
	private final Inventory top;

	public CraftInventoryView(CraftPlayer player, Inventory top) {
		this.player = player;
		this.top = top;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public CraftPlayer getPlayer() {
		return player;
	}

	public InventoryType getType() {
		// The server reports CREATIVE for creative crafting views.
		return top.getType();
	}
}
