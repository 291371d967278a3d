// Stand-in for Bukkit.
package org.bukkit.event.player;

/**
 * Lacks Bukkit's message and recipients.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {

	public AsyncPlayerChatEvent(org.bukkit.entity.Player player) {
		super(player);
	}
}
