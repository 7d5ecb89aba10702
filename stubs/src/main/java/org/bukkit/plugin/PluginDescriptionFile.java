// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): what plugin.yml says.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
	private final String name;
	private final String main;
	private final String version;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();

	public PluginDescriptionFile(InputStream stream) throws IOException {
		Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
		Object data;
		try {
			data = new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
		} catch (RuntimeException e) {
			// Bukkit reports a bad plugin.yml with InvalidDescriptionException rather than
			// IOException.
			throw new IOException("plugin.yml is not valid YAML: " + e.getMessage(), e);
		} finally {
			reader.close();
		}
		if (!(data instanceof Map)) {
			throw new IOException("plugin.yml is not a map");
		}
		Map<?, ?> map = (Map<?, ?>) data;
		if (map.get("name") == null || map.get("main") == null) {
			throw new IOException("plugin.yml needs name and main");
		}
		// The name gets no character check and no space-to-underscore change, unlike Bukkit.
		name = map.get("name").toString();
		main = map.get("main").toString();
		// Bukkit throws when version is missing; here it is allowed and left empty.
		version = map.get("version") == null ? "" : map.get("version").toString();
		if (map.get("commands") instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("commands")).entrySet()) {
				Map<String, Object> properties = new LinkedHashMap<String, Object>();
				if (entry.getValue() instanceof Map) {
					for (Map.Entry<?, ?> property : ((Map<?, ?>) entry.getValue()).entrySet()) {
						properties.put(String.valueOf(property.getKey()), property.getValue());
					}
				}
				commands.put(String.valueOf(entry.getKey()), properties);
			}
		}
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getFullName() {
		return name + " v" + version;
	}

	public Map<String, Map<String, Object>> getCommands() {
		return Collections.unmodifiableMap(commands);
	}
}
