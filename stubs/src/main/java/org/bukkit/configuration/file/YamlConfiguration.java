// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a configuration written as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
	private static final String TYPE_KEY = "==";
	private static final String LOCATION_TYPE = "org.bukkit.Location";

	@Override
	public String saveToString() {
		// No header is written, and on loading none is read, whereas Bukkit keeps the leading
		// comment lines as options().header(); the indent is fixed at 2 instead of following
		// options().indent().
		String text = yaml().dump(toPlain(this));
		return text.equals("{}\n") ? "" : text;
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object input;
		try {
			input = yaml().load(contents);
		} catch (RuntimeException e) {
			throw new InvalidConfigurationException("Invalid YAML: " + e.getMessage(), e);
		}
		map.clear();
		if (input == null) {
			return;
		}
		if (!(input instanceof Map)) {
			throw new InvalidConfigurationException("Top level is not a map", null);
		}
		fill(this, (Map<?, ?>) input);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException e) {
			// a missing file is an empty configuration
		} catch (Exception e) {
			// Errors go to System.err instead of Bukkit's logger.
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(reader);
		} catch (Exception e) {
			System.err.println("Cannot load configuration from stream: " + e);
		}
		return config;
	}

	private static Yaml yaml() {
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dump.setIndent(2);
		dump.setAllowUnicode(true);
		dump.setSplitLines(false);
		LoaderOptions load = new LoaderOptions();
		return new Yaml(new SafeConstructor(load), new Representer(dump), dump, load);
	}

	private static Map<String, Object> toPlain(ConfigurationSection section) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : section.getValues(false).entrySet()) {
			result.put(entry.getKey(), toPlain(entry.getValue()));
		}
		return result;
	}

	private static Object toPlain(Object value) {
		if (value instanceof ConfigurationSection) {
			return toPlain((ConfigurationSection) value);
		}
		if (value instanceof Location) {
			Location loc = (Location) value;
			Map<String, Object> result = new LinkedHashMap<String, Object>();
			result.put(TYPE_KEY, LOCATION_TYPE);
			if (loc.getWorld() != null) {
				result.put("world", loc.getWorld().getName());
			}
			result.put("x", loc.getX());
			result.put("y", loc.getY());
			result.put("z", loc.getZ());
			result.put("yaw", loc.getYaw());
			result.put("pitch", loc.getPitch());
			return result;
		}
		if (value instanceof Map) {
			Map<String, Object> result = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				result.put(String.valueOf(entry.getKey()), toPlain(entry.getValue()));
			}
			return result;
		}
		if (value instanceof List) {
			List<Object> result = new ArrayList<Object>();
			for (Object item : (List<?>) value) {
				result.add(toPlain(item));
			}
			return result;
		}
		return value;
	}

	private static void fill(ConfigurationSection section, Map<?, ?> input) {
		for (Map.Entry<?, ?> entry : input.entrySet()) {
			String key = String.valueOf(entry.getKey());
			Object value = entry.getValue();
			// Only maps whose "==" value names Location become objects, and only as direct values,
			// not inside lists, whereas Bukkit deserializes any registered
			// ConfigurationSerializable wherever it appears.
			if (value instanceof Map && !LOCATION_TYPE.equals(((Map<?, ?>) value).get(TYPE_KEY))) {
				fill(section.createSection(key), (Map<?, ?>) value);
			} else {
				section.set(key, fromPlain(value));
			}
		}
	}

	private static Object fromPlain(Object value) {
		if (value instanceof Map) {
			Map<?, ?> map = (Map<?, ?>) value;
			Object world = map.get("world");
			return new Location(world == null ? null : Bukkit.getWorld(world.toString()),
					number(map.get("x")), number(map.get("y")), number(map.get("z")),
					(float) number(map.get("yaw")), (float) number(map.get("pitch")));
		}
		return value;
	}

	private static double number(Object value) {
		return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
	}
}
