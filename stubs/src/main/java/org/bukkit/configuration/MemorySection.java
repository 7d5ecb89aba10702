// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a section of nested maps.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths always split on a dot here, unlike Bukkit, whose separator comes from
 * options().pathSeparator(); methods such as getKeys and getConfigurationSection are absent.
 */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final Configuration root;
	private final String path;
	private final String name;

	protected MemorySection() {
		if (!(this instanceof Configuration)) {
			throw new IllegalStateException("only a Configuration can be a root section");
		}
		this.root = (Configuration) this;
		this.path = "";
		this.name = "";
	}

	/**
	 * A null parent fails with NullPointerException here rather than Bukkit's
	 * IllegalArgumentException.
	 */
	protected MemorySection(ConfigurationSection parent, String name) {
		this.root = parent.getRoot();
		this.path = parent.getCurrentPath().isEmpty() ? name : parent.getCurrentPath() + "." + name;
		this.name = name;
	}

	@Override
	public String getCurrentPath() {
		return path;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Configuration getRoot() {
		return root;
	}

	@Override
	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		ConfigurationSection defaults = getDefaultSection();
		if (defaults != null && root.options().copyDefaults()) {
			result.putAll(defaults.getValues(deep));
		}
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			result.put(entry.getKey(), entry.getValue());
			if (deep && entry.getValue() instanceof ConfigurationSection) {
				for (Map.Entry<String, Object> child : ((ConfigurationSection) entry.getValue()).getValues(true).entrySet()) {
					result.put(entry.getKey() + "." + child.getKey(), child.getValue());
				}
			}
		}
		return result;
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public Object get(String path) {
		return get(path, getDefault(path));
	}

	@Override
	public Object get(String path, Object def) {
		if (path.isEmpty()) {
			return this;
		}
		String[] keys = path.split("\\.", -1);
		MemorySection section = this;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.map.get(keys[i]);
			if (!(child instanceof MemorySection)) {
				return def;
			}
			section = (MemorySection) child;
		}
		Object value = section.map.get(keys[keys.length - 1]);
		return value == null ? def : value;
	}

	@Override
	public void set(String path, Object value) {
		// An empty path stores the value under the key "" here, where Bukkit rejects it with
		// IllegalArgumentException; createSection("") behaves the same way.
		String[] keys = path.split("\\.", -1);
		MemorySection section = this;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.map.get(keys[i]);
			if (!(child instanceof MemorySection)) {
				if (value == null) {
					return;
				}
				child = new MemorySection(section, keys[i]);
				section.map.put(keys[i], child);
			}
			section = (MemorySection) child;
		}
		String last = keys[keys.length - 1];
		if (value == null) {
			section.map.remove(last);
		} else {
			section.map.put(last, value);
		}
	}

	@Override
	public ConfigurationSection createSection(String path) {
		String[] keys = path.split("\\.", -1);
		MemorySection section = this;
		for (int i = 0; i < keys.length; i++) {
			Object child = section.map.get(keys[i]);
			if (!(child instanceof MemorySection) || i == keys.length - 1) {
				child = new MemorySection(section, keys[i]);
				section.map.put(keys[i], child);
			}
			section = (MemorySection) child;
		}
		return section;
	}

	@Override
	public String getString(String path) {
		Object def = getDefault(path);
		Object value = get(path, def);
		if (value != null) {
			return value.toString();
		}
		return def == null ? null : def.toString();
	}

	@Override
	public int getInt(String path) {
		Object def = getDefault(path);
		Object value = get(path, def);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		return def instanceof Number ? ((Number) def).intValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		Object def = getDefault(path);
		Object value = get(path, def);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return def instanceof Boolean ? (Boolean) def : false;
	}

	@Override
	public double getDouble(String path) {
		Object def = getDefault(path);
		Object value = get(path, def);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		return def instanceof Number ? ((Number) def).doubleValue() : 0.0;
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> result = new ArrayList<String>();
		Object value = get(path);
		if (!(value instanceof List)) {
			return result;
		}
		for (Object item : (List<?>) value) {
			// Any Number is kept, BigInteger and BigDecimal included, while Bukkit keeps only
			// String and the primitive wrapper types.
			if (item instanceof String || item instanceof Number || item instanceof Boolean || item instanceof Character) {
				result.add(String.valueOf(item));
			}
		}
		return result;
	}

	protected Object getDefault(String path) {
		Configuration defaults = root.getDefaults();
		if (defaults == null) {
			return null;
		}
		return defaults.get(this.path.isEmpty() ? path : this.path + "." + path);
	}

	private ConfigurationSection getDefaultSection() {
		Configuration defaults = root.getDefaults();
		if (defaults == null) {
			return null;
		}
		Object section = defaults.get(path);
		return section instanceof ConfigurationSection ? (ConfigurationSection) section : null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[path='" + path + "', root='" + root.getClass().getSimpleName() + "']";
	}
}
