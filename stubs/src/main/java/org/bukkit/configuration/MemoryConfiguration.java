// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a configuration held in memory.
package org.bukkit.configuration;

public class MemoryConfiguration extends MemorySection implements Configuration {
	protected Configuration defaults;
	protected ConfigurationOptions options;

	public MemoryConfiguration() {
	}

	public MemoryConfiguration(Configuration defaults) {
		this.defaults = defaults;
	}

	@Override
	public void setDefaults(Configuration defaults) {
		// Null is accepted here; Bukkit throws IllegalArgumentException.
		this.defaults = defaults;
	}

	@Override
	public Configuration getDefaults() {
		return defaults;
	}

	@Override
	public ConfigurationOptions options() {
		if (options == null) {
			options = new ConfigurationOptions(this);
		}
		return options;
	}
}
