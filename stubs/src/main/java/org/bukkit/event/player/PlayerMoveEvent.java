// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
	private Location to;
	private boolean cancel;

	/**
	 * from is dropped here, while Bukkit keeps it for getFrom.
	 */
	public PlayerMoveEvent(Player player, Location from, Location to) {
		super(player);
		this.to = to;
	}

	public Location getTo() {
		return to;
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
