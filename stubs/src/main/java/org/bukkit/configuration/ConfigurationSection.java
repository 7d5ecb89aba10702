// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): values under dotted paths.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;

public interface ConfigurationSection {
	Map<String, Object> getValues(boolean deep);

	boolean contains(String path);

	String getCurrentPath();

	String getName();

	Configuration getRoot();

	Object get(String path);

	Object get(String path, Object def);

	void set(String path, Object value);

	ConfigurationSection createSection(String path);

	String getString(String path);

	int getInt(String path);

	boolean getBoolean(String path);

	double getDouble(String path);

	List<String> getStringList(String path);
}
