// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * No dropped experience, unlike Bukkit's BlockExpEvent parent.
 */
public class BlockBreakEvent extends BlockEvent implements Cancellable {
	private final Player player;
	private boolean cancel;

	/**
	 * Lacks Bukkit's placed-against block, item in hand and canBuild.
	 */
	public BlockBreakEvent(Block block, Player player) {
		super(block);
		this.player = player;
	}

	public Player getPlayer() {
		return player;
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
