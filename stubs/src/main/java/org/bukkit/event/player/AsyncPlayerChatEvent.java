// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private String message;
	private String format = "<%1$s> %2$s";
	private final Set<Player> recipients;
	private boolean cancel;

	/**
	 * The async flag is ignored; Bukkit reports it through isAsynchronous.
	 */
	public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
		super(who);
		this.message = message;
		this.recipients = players;
	}

	public String getMessage() {
		return message;
	}

	/** The line sent is String.format(format, display name, message). */
	public String getFormat() {
		return format;
	}

	/** Throws IllegalFormatException, as Bukkit does, when the format does not take two strings. */
	public void setFormat(String format) {
		String.format(format, "", "");
		this.format = format;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
