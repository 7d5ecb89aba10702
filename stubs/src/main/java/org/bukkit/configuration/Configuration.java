// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a root section with defaults.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
	void setDefaults(Configuration defaults);

	Configuration getDefaults();

	ConfigurationOptions options();
}
