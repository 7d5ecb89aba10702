// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a player known by name while he is not online.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class CraftOfflinePlayer implements OfflinePlayer {
	private final CraftServer server;
	private final String name;

	public CraftOfflinePlayer(CraftServer server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return CraftServer.offlineUniqueId(name);
	}

	public boolean isOnline() {
		return getPlayer() != null;
	}

	public Player getPlayer() {
		return server.getPlayerExact(name);
	}

	public boolean isBanned() {
		return server.isBanned(name);
	}

	public void setBanned(boolean banned) {
		server.setBanned(name, banned);
	}

	public boolean isOp() {
		return server.isOp(name);
	}

	@Override
	public String toString() {
		return "CraftOfflinePlayer{name=" + name + "}";
	}
}
