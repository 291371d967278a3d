// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.*;

public class YamlConfiguration extends FileConfiguration {

	public YamlConfiguration(InputStream in) {
		super(in);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try(InputStream in = new FileInputStream(file)) {
			return new YamlConfiguration(in);
		} catch(IOException e) {
			// Fails silently; Bukkit logs the error.
			return new YamlConfiguration(null);
		}
	}
}
