// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Lacks Bukkit's getView, getClick, getAction and setCurrentItem.
 */
public class InventoryClickEvent extends InventoryEvent implements Cancellable {
	private final HumanEntity who;
	private final int slot;
	private final int rawSlot;
	private final ItemStack current;
	private boolean cancelled;

	/** inventory is the window's own (top) inventory; slot counts in the clicked inventory, rawSlot in the whole window. */
	public InventoryClickEvent(HumanEntity who, Inventory inventory, int slot, int rawSlot, ItemStack current) {
		super(inventory);
		this.who = who;
		this.slot = slot;
		this.rawSlot = rawSlot;
		this.current = current;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public int getSlot() {
		return slot;
	}

	public int getRawSlot() {
		return rawSlot;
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
