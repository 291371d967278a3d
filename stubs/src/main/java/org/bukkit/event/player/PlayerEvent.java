// Stand-in for Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {

	private final Player player;
	/**
	 * Unlike Bukkit, even joins are cancellable.
	 */
	private boolean cancelled;

	public PlayerEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() { return player; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
