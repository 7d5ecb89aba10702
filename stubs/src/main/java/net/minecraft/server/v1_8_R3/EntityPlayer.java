// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): the server's own player object, reached through CraftPlayer.getHandle().
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer {
	private final CraftPlayer bukkitEntity;
	public PlayerConnection playerConnection;

	public EntityPlayer(CraftPlayer bukkitEntity) {
		this.bukkitEntity = bukkitEntity;
		this.playerConnection = new PlayerConnection(this);
	}

	public CraftPlayer getBukkitEntity() {
		return bukkitEntity;
	}
}
