// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerItemHeldEvent extends PlayerEvent implements Cancellable {
	private boolean cancel;

	/**
	 * Both slots are ignored; Bukkit has getPreviousSlot and getNewSlot.
	 */
	public PlayerItemHeldEvent(Player player, int previous, int current) {
		super(player);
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
