// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
	private final HumanEntity who;
	private final int slot;
	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity who, Inventory inventory, int slot, ItemStack current) {
		super(inventory);
		this.who = who;
		this.slot = slot;
		this.current = current;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
