// Stand-in for the Bukkit server API.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	protected final Map<String, Object> defaults;
	private final ConfigurationSection root;
	private final String path;

	protected ConfigurationSection(ConfigurationSection root, String path) {
		this.root = root == null ? this : root;
		this.path = path;
		defaults = root == null ? new LinkedHashMap<String, Object>() : null;
	}

	protected Object find(String key) {
		int dot = key.indexOf('.');
		Object child = key.isEmpty() ? this : values.get(dot < 0 ? key : key.substring(0, dot));
		if (dot < 0)
			return child;
		return child instanceof ConfigurationSection ? ((ConfigurationSection) child).find(key.substring(dot + 1)) : null;
	}

	public Object get(String key) {
		Object value = find(key);
		return value != null ? value : root.defaults.get(path + key);
	}

	public void set(String key, Object value) {
		int dot = key.indexOf('.');
		if (dot < 0) {
			// A null value is stored under its key, whereas Bukkit's set removes the key.
			values.put(key, value);
			return;
		}
		String first = key.substring(0, dot);
		if (!(values.get(first) instanceof ConfigurationSection))
			createSection(first);
		((ConfigurationSection) values.get(first)).set(key.substring(dot + 1), value);
	}

	public ConfigurationSection createSection(String key) {
		ConfigurationSection section = new ConfigurationSection(root, path + key + ".");
		set(key, section);
		return section;
	}

	public ConfigurationSection getConfigurationSection(String key) {
		Object value = find(key);
		// Ignores defaults; Bukkit falls back to a section among the defaults.
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	private Number number(String key) {
		Object value = get(key);
		return value instanceof Number ? (Number) value : 0;
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public List<?> getList(String key) {
		Object value = get(key);
		return value instanceof List ? (List<?>) value : null;
	}

	public int getInt(String key) { return number(key).intValue(); }
	public double getDouble(String key) { return number(key).doubleValue(); }
	public boolean getBoolean(String key) { return Boolean.TRUE.equals(get(key)); }
	/**
	 * deep is ignored and only this level's keys are returned, whereas Bukkit with true also lists
	 * nested paths.
	 */
	public Set<String> getKeys(boolean deep) { return values.keySet(); }
	public void addDefault(String key, Object value) { root.defaults.put(path + key, value); }

	protected void load(Map<?, ?> map) {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			if (e.getValue() instanceof Map)
				createSection(e.getKey().toString()).load((Map<?, ?>) e.getValue());
			else
				set(e.getKey().toString(), e.getValue());
		}
	}

	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<String, Object>(values);
		for (Map.Entry<String, Object> e : map.entrySet())
			if (e.getValue() instanceof ConfigurationSection)
				e.setValue(((ConfigurationSection) e.getValue()).toMap());
		return map;
	}
}
