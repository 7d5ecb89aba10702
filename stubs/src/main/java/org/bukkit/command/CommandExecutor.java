// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): runs a command.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
