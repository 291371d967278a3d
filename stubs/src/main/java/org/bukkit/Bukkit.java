// Stand-in for Bukkit.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final PluginManager pluginManager = new PluginManager();

	public static CommandSender getConsoleSender() { return Host::print; }
	/**
	 * Only "world" resolves; Bukkit returns any loaded world by name.
	 */
	public static World getWorld(String name) { return "world".equals(name) ? new World(name) : null; }
	public static BukkitScheduler getScheduler() { return scheduler; }
	public static PluginManager getPluginManager() { return pluginManager; }
}
