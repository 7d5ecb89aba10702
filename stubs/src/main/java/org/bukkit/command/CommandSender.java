// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): whoever can type a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String name);

	boolean isOp();
}
