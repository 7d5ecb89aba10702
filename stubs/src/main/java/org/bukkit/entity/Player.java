// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a player.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
	String getDisplayName();

	void setDisplayName(String name);

	void kickPlayer(String message);

	void chat(String message);

	boolean performCommand(String command);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void playEffect(Location location, Effect effect, int data);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	boolean canSee(Player player);

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	boolean isFlying();

	void setFlying(boolean value);

	int getFoodLevel();

	void setFoodLevel(int value);

	void updateInventory();

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);

	Spigot spigot();

	class Spigot {
		public void sendMessage(BaseComponent component) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
