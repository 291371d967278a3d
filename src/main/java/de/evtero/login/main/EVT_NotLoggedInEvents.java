/*
 * Cancels movement, chat and every command other than /login and /register for players held in the
 * plugin's notLoggedIn collection, which this listener only reads.
 */
package de.evtero.login.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class EVT_NotLoggedInEvents implements Listener {
	
	private main plugin;

	public EVT_NotLoggedInEvents(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if(plugin.notLoggedIn.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if(plugin.notLoggedIn.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		// Only the first word counts, with case ignored: "/REGISTER abc abc" gives "/REGISTER",
		// which passes.
		String command = e.getMessage().split(" ")[0];
		if(plugin.notLoggedIn.contains(e.getPlayer()) && !command.equalsIgnoreCase("/login") && !command.equalsIgnoreCase("/register")) {
			e.setCancelled(true);
		}
	}

}
