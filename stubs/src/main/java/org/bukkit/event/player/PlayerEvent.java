// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
	protected Player player;

	public PlayerEvent(Player who) {
		this.player = who;
	}

	public final Player getPlayer() {
		return player;
	}
}
