/*
 * On every join the player is added to plugin.notLoggedIn and told to log in or register,
 * depending on MySQLUtils.userExists. If a login location was saved, the player is moved there.
 * The teleport runs on the main thread 5 ticks later rather than inside the join handler.
 */
package de.evtero.login.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EVT_LoginEvent implements Listener {
	
	private main plugin;

	public EVT_LoginEvent(main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * HIGHEST priority runs this handler after lower-priority join handlers of other plugins.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		plugin.notLoggedIn.add(p);
		if(MySQLUtils.userExists(p.getUniqueId())) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("LoginUsage")));
		} else if(!MySQLUtils.userExists(p.getUniqueId())) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("RegisterUsage")));
		}
		// Without Login.World no login location was set, so the player stays at the join position.
		if(!main.loc.contains("Login.World")) {
			return;
		}
		double x = main.loc.getDouble("Login.X");
		double y = main.loc.getDouble("Login.Y");
		double z = main.loc.getDouble("Login.Z");
		float yaw = (float) main.loc.getDouble("Login.Yaw");
		float pitch = (float) main.loc.getDouble("Login.Pitch");
		World w = Bukkit.getWorld(main.loc.getString("Login.World"));
		Location loc = new Location(w, x, y, z, yaw, pitch);
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

			@Override
			public void run() {
				p.teleport(loc);
			}
		}, 5);
	}

}
