// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a command declared in plugin.yml.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owningPlugin;
	private CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases, Plugin owner) {
		super(name, aliases);
		this.owningPlugin = owner;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// The executor starts null here; Bukkit's starts as the owning plugin.
		if (executor == null) {
			return false;
		}
		return executor.onCommand(sender, this, label, args);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public Plugin getPlugin() {
		return owningPlugin;
	}
}
