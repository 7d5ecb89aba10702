// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.player;

import java.util.UUID;

import org.bukkit.event.Event;

public class AsyncPlayerPreLoginEvent extends Event {
	public enum Result {
		ALLOWED,
		KICK_FULL,
		KICK_BANNED,
		KICK_WHITELIST,
		KICK_OTHER
	}

	private final String name;
	private final UUID uniqueId;
	private Result result = Result.ALLOWED;
	private String message = "";

	/**
	 * Bukkit's constructor also takes the player's InetAddress; this one has no address.
	 */
	public AsyncPlayerPreLoginEvent(String name, UUID uniqueId) {
		this.name = name;
		this.uniqueId = uniqueId;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Result getLoginResult() {
		return result;
	}

	public String getKickMessage() {
		return message;
	}

	public void allow() {
		result = Result.ALLOWED;
		message = "";
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}
}
