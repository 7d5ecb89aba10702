// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event;

public abstract class Event {
	private final boolean async;

	public Event() {
		this(false);
	}

	public Event(boolean isAsync) {
		this.async = isAsync;
	}

	public final boolean isAsynchronous() {
		return async;
	}
}
