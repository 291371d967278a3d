// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerMoveEvent extends PlayerEvent {

	/**
	 * Lacks Bukkit's from and to locations.
	 */
	public PlayerMoveEvent(org.bukkit.entity.Player player) {
		super(player);
	}
}
