// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a loaded plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	String getName();

	PluginDescriptionFile getDescription();

	File getDataFolder();

	FileConfiguration getConfig();

	void saveConfig();

	Server getServer();

	boolean isEnabled();

	void onEnable();

	void onDisable();
}
