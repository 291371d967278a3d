/*
 * Saves the sender's current position as the login location. Coordinates, yaw, pitch and world
 * name go under the Login keys of main.loc, which EVT_LoginEvent reads to teleport players when
 * they join. Only players holding login.setlocation may use it.
 */
package de.evtero.login.main;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_SetLoginLocation implements CommandExecutor {
	
	private main plugin;

	public CMD_SetLoginLocation(main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		if(!p.hasPermission("login.setlocation")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("NoPermission")));
			return false;
		}
		// The world is stored by name and resolved again with Bukkit.getWorld when it is read.
		Location loc = p.getLocation();
		main.loc.set("Login.X", loc.getX());
		main.loc.set("Login.Y", loc.getY());
		main.loc.set("Login.Z", loc.getZ());
		main.loc.set("Login.Yaw", loc.getYaw());
		main.loc.set("Login.Pitch", loc.getPitch());
		main.loc.set("Login.World", loc.getWorld().getName());
		// Saving writes all of main.loc to locations.yml; on IOException the new values stay in
		// memory only, and the player gets CantSaveLocation.
		try {
			main.loc.save(main.LocationFile);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("SetLoginLocation")));
		} catch (IOException e) {
			e.printStackTrace();
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("CantSaveLocation")));
		}
		return false;
	}

}
