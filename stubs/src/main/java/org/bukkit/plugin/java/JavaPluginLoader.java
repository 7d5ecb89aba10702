// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): creates, enables and disables JavaPlugins.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
	private final Server server;

	public JavaPluginLoader(Server server) {
		this.server = server;
	}

	public Plugin loadPlugin(PluginDescriptionFile description, ClassLoader loader) {
		JavaPlugin plugin;
		try {
			Class<?> main = Class.forName(description.getMain(), true, loader);
			plugin = main.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		} catch (ClassCastException e) {
			throw new IllegalArgumentException("main class " + description.getMain() + " does not extend JavaPlugin", e);
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot create " + description.getMain() + ": " + e, e);
		}
		plugin.init(server, description, loader);
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			return;
		}
		// Bukkit's loader also calls a PluginEnableEvent after enabling; none is called here.
		try {
			((JavaPlugin) plugin).setEnabled(true);
		} catch (Throwable t) {
			System.err.println("Error occurred while enabling " + plugin);
			t.printStackTrace();
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			return;
		}
		// No PluginDisableEvent is called here, unlike Bukkit's loader.
		try {
			((JavaPlugin) plugin).setEnabled(false);
		} catch (Throwable t) {
			System.err.println("Error occurred while disabling " + plugin);
			t.printStackTrace();
		}
	}
}
