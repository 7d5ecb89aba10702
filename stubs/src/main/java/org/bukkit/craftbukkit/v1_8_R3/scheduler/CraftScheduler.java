// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): tasks run when the server ticks.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftScheduler implements BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private int nextId = 1;
	private long currentTick;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, -1);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return schedule(plugin, task, 0, -1);
	}

	/** A period of 0 means every tick, as in the server. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		// A negative period repeats every tick here, whereas the server runs such a task only
		// once.
		return schedule(plugin, task, delay, period <= 0 ? 1 : period);
	}

	private int schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		// There is no check that the plugin is enabled, whereas the server refuses tasks from a
		// disabled plugin.
		if (plugin == null) {
			throw new IllegalArgumentException("Plugin cannot be null");
		}
		if (runnable == null) {
			throw new IllegalArgumentException("Task cannot be null");
		}
		Task task = new Task(nextId++, plugin, runnable, currentTick + Math.max(0, delay), period);
		tasks.put(task.id, task);
		return task.id;
	}

	public void cancelTask(int taskId) {
		Task task = tasks.remove(taskId);
		if (task != null) {
			task.cancelled = true;
		}
	}

	public void cancelTasks(Plugin plugin) {
		for (Iterator<Task> it = tasks.values().iterator(); it.hasNext();) {
			Task task = it.next();
			if (task.plugin == plugin) {
				task.cancelled = true;
				it.remove();
			}
		}
	}

	/** Runs the tasks due at this tick, earliest due first, then in the order they were scheduled. */
	public void heartbeat(long tick) {
		currentTick = tick;
		List<Task> due = new ArrayList<Task>();
		for (Task task : tasks.values()) {
			if (task.nextRun <= tick) {
				due.add(task);
			}
		}
		Collections.sort(due, new Comparator<Task>() {
			public int compare(Task a, Task b) {
				return a.nextRun != b.nextRun ? Long.compare(a.nextRun, b.nextRun) : Integer.compare(a.id, b.id);
			}
		});
		for (Task task : due) {
			if (task.cancelled) {
				continue;
			}
			try {
				task.runnable.run();
			} catch (Throwable e) {
				// Prints to standard error, where the server logs a warning through the plugin's
				// own logger.
				System.err.println("Task #" + task.id + " for " + task.plugin.getName() + " generated an exception");
				e.printStackTrace();
			}
			if (task.period > 0 && !task.cancelled) {
				task.nextRun = tick + task.period;
			} else {
				tasks.remove(task.id);
			}
		}
	}

	private static final class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;
		boolean cancelled;

		Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}
}
