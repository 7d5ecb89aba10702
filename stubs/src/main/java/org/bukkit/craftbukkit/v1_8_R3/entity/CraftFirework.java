// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a firework rocket; its meta lives on a firework item.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftFirework extends CraftEntity implements Firework {
	private final ItemStack item = new ItemStack(Material.FIREWORK);

	public CraftFirework(CraftServer server, Location location) {
		super(server, EntityType.FIREWORK, UUID.randomUUID(), location);
	}

	public FireworkMeta getFireworkMeta() {
		return (FireworkMeta) item.getItemMeta();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		item.setItemMeta(meta);
	}
}
