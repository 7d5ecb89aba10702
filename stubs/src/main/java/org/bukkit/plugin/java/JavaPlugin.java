// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): the base class of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private ClassLoader classLoader;
	private File dataFolder;
	private File configFile;
	private FileConfiguration newConfig;
	private boolean enabled;
	private final List<PluginCommand> commands = new ArrayList<PluginCommand>();

	/**
	 * Bukkit's constructor throws IllegalStateException unless its plugin class loader loaded the
	 * class.
	 */
	public JavaPlugin() {
	}

	final void init(Server server, PluginDescriptionFile description, ClassLoader classLoader) {
		this.server = server;
		this.description = description;
		this.classLoader = classLoader;
		// Bukkit puts this beside the plugin's jar, not under a relative plugins folder.
		this.dataFolder = new File("plugins", description.getName());
		this.configFile = new File(dataFolder, "config.yml");
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			List<String> aliases = new ArrayList<String>();
			Object value = entry.getValue().get("aliases");
			if (value instanceof List) {
				for (Object alias : (List<?>) value) {
					aliases.add(String.valueOf(alias));
				}
			} else if (value != null) {
				aliases.add(value.toString());
			}
			commands.add(new PluginCommand(entry.getKey(), aliases, this));
		}
	}

	@Override
	public final String getName() {
		return description.getName();
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final File getDataFolder() {
		return dataFolder;
	}

	@Override
	public final Server getServer() {
		return server;
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	protected final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public FileConfiguration getConfig() {
		if (newConfig == null) {
			reloadConfig();
		}
		return newConfig;
	}

	public void reloadConfig() {
		newConfig = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			newConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
		}
	}

	@Override
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			System.err.println("Could not save config to " + configFile + ": " + e);
		}
	}

	public InputStream getResource(String filename) {
		URL url = null;
		// findResource searches the plugin's own jar first; Bukkit uses getResource, which asks
		// parent loaders first.
		if (classLoader instanceof URLClassLoader) {
			url = ((URLClassLoader) classLoader).findResource(filename);
		}
		if (url == null) {
			url = classLoader.getResource(filename);
		}
		if (url == null) {
			return null;
		}
		try {
			return url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	public PluginCommand getCommand(String name) {
		for (PluginCommand command : commands) {
			if (command.getName().equalsIgnoreCase(name)) {
				return command;
			}
		}
		for (PluginCommand command : commands) {
			for (String alias : command.getAliases()) {
				if (alias.equalsIgnoreCase(name)) {
					return command;
				}
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return description == null ? getClass().getName() : description.getFullName();
	}
}
