// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): unreadable configuration text.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
