// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27, "Chest"),
	HOPPER(5, "Item Hopper"),
	PLAYER(36, "Player");

	private final int size;
	private final String title;

	InventoryType(int defaultSize, String defaultTitle) {
		this.size = defaultSize;
		this.title = defaultTitle;
	}

	public int getDefaultSize() {
		return size;
	}

	public String getDefaultTitle() {
		return title;
	}
}
