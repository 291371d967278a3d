// Stand-in for Bukkit. As in Bukkit, the description, the data folder plugins/<name>
// and getConfig() are ready before the subclass's fields are set.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(getResource("plugin.yml"));
	private final File dataFolder = new File("plugins", description.getName());
	private final File configFile = new File(dataFolder, "config.yml");
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {
		description.getCommands().keySet().forEach(name -> commands.put(name.toLowerCase(), new Command()));
	}

	public void onEnable() {}
	public void onDisable() {}
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }
	public Command getCommand(String name) { return commands.get(name.toLowerCase()); }

	private InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public FileConfiguration getConfig() {
		if(config == null) {
			// An existing file is read without the jar's config.yml as defaults, unlike Bukkit,
			// which layers the defaults under it.
			config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration(getResource("config.yml"));
		}
		return config;
	}

	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		try(InputStream in = getResource("config.yml")) {
			if(!configFile.exists()) {
				Files.copy(in, configFile.toPath());
			}
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
}
