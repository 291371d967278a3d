/*
 * Handles the password-change command for a player with an account: it checks the argument count,
 * the old password against MySQLUtils.getPassword, then the new password's length and its
 * repetition, and stores it with MySQLUtils.setPassword. Each failed check sends one config
 * message and stops; every message is plugin.prefix plus the config text, with & colour codes
 * translated.
 */
package de.evtero.login.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_ChangePassword implements CommandExecutor {
	
	private main plugin;

	public CMD_ChangePassword(main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		if(!MySQLUtils.userExists(p.getUniqueId())) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("RegisterUsage")));
			return false;
		}
		String oldPass;
		String fstPass;
		String sndPass;
		if(args.length == 3) {
			oldPass = args[0];
			fstPass = args[1];
			sndPass = args[2];
		} else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("ChangePasswordUsage")));
			return false;
		}
		if(!oldPass.equals(MySQLUtils.getPassword(p.getUniqueId()))) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("WrongPassword")));
			return false;
		}
		// Length bounds are inclusive, so 3 and 16 characters pass while 2 or 17 fail; only the
		// first copy is measured, since the next check requires the second to be identical.
		if(fstPass.length() < 3 || fstPass.length() > 16) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("WrongPasswordSyntax")));
			return false;
		}
		if(!fstPass.equals(sndPass)) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("PasswordsNotEqual")));
			return false;
		}
		MySQLUtils.setPassword(p.getUniqueId(), fstPass);
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("ChangePassword")));
		return true;
	}

}
