// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a task that can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private int taskId = -1;

	public synchronized void cancel() {
		if (taskId == -1) {
			throw new IllegalStateException("Not scheduled yet");
		}
		Bukkit.getScheduler().cancelTask(taskId);
	}

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		if (taskId != -1) {
			throw new IllegalStateException("Already scheduled as " + taskId);
		}
		taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
		// Returns an empty task, unlike Bukkit's scheduled one.
		return new BukkitTask() {
		};
	}
}
