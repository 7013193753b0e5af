// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			Object data = new Yaml().load(in);
			// A non-map top level loads nothing silently; Bukkit logs it as invalid.
			if (data instanceof Map)
				config.load((Map<?, ?>) data);
		} catch (Exception e) {
			if (file.exists())
				System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
