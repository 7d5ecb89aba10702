// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);

	boolean hasLore();

	List<String> getLore();

	void setLore(List<String> lore);

	ItemMeta clone();
}
