/*
 * Saves the sender's current position as the spawn location under the Spawn keys of main.loc.
 * CMD_Login and CMD_Register read these keys to move a player after a successful login or
 * registration. It uses the same login.setlocation permission as CMD_SetLoginLocation.
 */
package de.evtero.login.main;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_SetSpawnLocation implements CommandExecutor {
	
private main plugin;
	
	public CMD_SetSpawnLocation(main plugin) {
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
		Location loc = p.getLocation();
		main.loc.set("Spawn.X", loc.getX());
		main.loc.set("Spawn.Y", loc.getY());
		main.loc.set("Spawn.Z", loc.getZ());
		main.loc.set("Spawn.Yaw", loc.getYaw());
		main.loc.set("Spawn.Pitch", loc.getPitch());
		// Spawn.World is the key CMD_Login and CMD_Register test before teleporting, so once it is
		// set they start moving players.
		main.loc.set("Spawn.World", loc.getWorld().getName());
		// If saving fails, the new values remain in memory, where the readers still see them,
		// while locations.yml keeps the old ones.
		try {
			main.loc.save(main.LocationFile);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("SetSpawnLocation")));
		} catch (IOException e) {
			e.printStackTrace();
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("CantSaveLocation")));
		}
		return false;
	}

}
