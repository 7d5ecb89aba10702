// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a human (the player).
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {
	String getName();

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	InventoryView openInventory(Inventory inventory);

	InventoryView getOpenInventory();

	void closeInventory();
}
