// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a task the scheduler holds.
package org.bukkit.scheduler;

/**
 * Has no methods, unlike Bukkit.
 */
public interface BukkitTask {
}
