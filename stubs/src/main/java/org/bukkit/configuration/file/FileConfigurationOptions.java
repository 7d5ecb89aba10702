// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): options of a file configuration.
package org.bukkit.configuration.file;

import org.bukkit.configuration.ConfigurationOptions;

public class FileConfigurationOptions extends ConfigurationOptions {
	protected FileConfigurationOptions(FileConfiguration configuration) {
		super(configuration);
	}

	@Override
	public FileConfiguration configuration() {
		return (FileConfiguration) super.configuration();
	}

	@Override
	public FileConfigurationOptions copyDefaults(boolean value) {
		super.copyDefaults(value);
		return this;
	}
}
