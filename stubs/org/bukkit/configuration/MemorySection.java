// Stand-in for the Bukkit API, not part of the plug-in: only what SimpleAlias calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section held as nested maps, as SnakeYAML reads and writes them. */
public class MemorySection implements ConfigurationSection {
	protected Map<String, Object> map;

	protected MemorySection(Map<String, Object> map) {
		this.map = map;
	}

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map))
				return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	@Override
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new MemorySection((Map<String, Object>) value) : null;
	}

	/**
	 * The deep argument is ignored here, so only top-level keys come back; Bukkit's MemorySection
	 * with deep true also returns every nested path.
	 */
	@Override
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(map.keySet());
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@Override
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		return list;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				if (value == null)
					return;
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], value);
	}
}
