// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a named command with aliases.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
	private final String name;
	private final List<String> aliases;

	protected Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases == null ? new ArrayList<String>() : new ArrayList<String>(aliases);
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + name + ")";
	}
}
