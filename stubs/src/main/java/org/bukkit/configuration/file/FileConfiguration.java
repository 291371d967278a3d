// Stand-in for Bukkit. YAML settings, where a dotted path is a nested section.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {

	private final Map<String, Object> root;

	FileConfiguration(InputStream in) {
		Map<String, Object> map = in == null ? null : new Yaml().load(in);
		root = map == null ? new LinkedHashMap<>() : map;
	}

	public FileConfiguration options() { return this; }
	// There are no defaults apart from the values.
	public void copyDefaults(boolean copy) {}
	public boolean contains(String path) { return get(path) != null; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
	public double getDouble(String path) { return get(path) instanceof Number n ? n.doubleValue() : 0; }

	private Object get(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value;
	}

	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		// A null value is stored as a null entry, whereas Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Parent folders are not created here, unlike Bukkit's save, which creates them first.
		try(Writer out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
		}
	}
}
