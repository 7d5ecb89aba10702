// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a player known by name, online or not.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();

	boolean isOnline();

	Player getPlayer();

	boolean isBanned();

	void setBanned(boolean banned);

	boolean isOp();
}
