/*
 * Creates an account for a joined, not yet logged-in player who has none. Two matching passwords
 * of 3 to 16 characters are stored through MySQLUtils.setPassword, then the player is removed from
 * plugin.notLoggedIn and teleported to the saved Spawn location. Each failed check sends the
 * matching config message and returns false, which also makes Bukkit show the command's usage
 * text.
 */
package de.evtero.login.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Register implements CommandExecutor {
	
	private main plugin;

	public CMD_Register(main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		if(!plugin.notLoggedIn.contains(p)) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("AlreadyLoggedIn")));
			return false;
		}
		// A player who already has an account is pointed to the login command instead.
		if(MySQLUtils.userExists(p.getUniqueId())) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("LoginUsage")));
			return false;
		}
		String fstPass;
		String sndPass;
		if(args.length == 2) {
			fstPass = args[0];
			sndPass = args[1];
		} else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("RegisterUsage")));
			return false;
		}
		if(fstPass.length() < 3 || fstPass.length() > 16) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("WrongPasswordSyntax")));
			return false;
		}
		if(!fstPass.equals(sndPass)) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("PasswordsNotEqual")));
			return false;
		}
		// The password is stored before the player leaves notLoggedIn, so the account exists by
		// the time the player counts as logged in.
		MySQLUtils.setPassword(p.getUniqueId(), fstPass);
		plugin.notLoggedIn.remove(p);
		double x = main.loc.getDouble("Spawn.X");
		double y = main.loc.getDouble("Spawn.Y");
		double z = main.loc.getDouble("Spawn.Z");
		float yaw = (float) main.loc.getDouble("Spawn.Yaw");
		float pitch = (float) main.loc.getDouble("Spawn.Pitch");
		// Same spawn read as in CMD_Login; the teleport is skipped when no Spawn.World is saved.
		if(main.loc.contains("Spawn.World")) {
			World w = Bukkit.getWorld(main.loc.getString("Spawn.World"));
			Location loc = new Location(w, x, y, z, yaw, pitch);
			p.teleport(loc);
		}
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("Register")));
		return true;
	}

}
