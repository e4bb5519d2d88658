// Stand-in (stubs/) of the Bukkit 1.12 API for the stand-in server: only what the plug-in calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values by dotted path over nested maps whose keys are strings. A value missing here falls back
 * to the defaults, when there are any.
 */
public class ConfigurationSection {

	protected final Map<String, Object> map;
	protected ConfigurationSection defaults;

	protected ConfigurationSection(Map<String, Object> map, ConfigurationSection defaults) {
		this.map = map;
		this.defaults = defaults;
	}

	/** The keys directly below this section, its own and its defaults'. */
	public Set<String> getKeys(boolean deep) {
		// deep is ignored, so only direct keys come back, unlike Bukkit, where true lists nested
		// paths too.
		Set<String> keys = new LinkedHashSet<>(map.keySet());
		if (defaults != null) {
			keys.addAll(defaults.getKeys(deep));
		}
		return keys;
	}

	public Object get(String path) {
		Object value = own(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	private Object own(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		ConfigurationSection fallback = defaults == null ? null : defaults.getConfigurationSection(path);
		Object own = own(path);
		return own instanceof Map ? new ConfigurationSection((Map<String, Object>) own, fallback) : fallback;
	}

	/** Sets the value at path, making the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				section.put(keys[i], next = new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) next;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	/** A copy of the values, the defaults' first when withDefaults is set. */
	protected Map<String, Object> values(boolean withDefaults) {
		Map<String, Object> values = new LinkedHashMap<>();
		if (withDefaults && defaults != null) {
			merge(values, defaults.map);
		}
		return merge(values, map);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object old = into.get(entry.getKey());
			into.put(entry.getKey(), entry.getValue() instanceof Map
					? merge(old instanceof Map ? (Map<String, Object>) old : new LinkedHashMap<>(), (Map<String, Object>) entry.getValue())
					: entry.getValue());
		}
		return into;
	}
}
