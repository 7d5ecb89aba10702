// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): plugins and event dispatch.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	Plugin loadPlugin(File file);

	void enablePlugin(Plugin plugin);

	void disablePlugins();

	Plugin[] getPlugins();

	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);
}
