// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {

	/**
	 * Final here; Bukkit allows setMessage.
	 */
	private final String message;

	public PlayerCommandPreprocessEvent(org.bukkit.entity.Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() { return message; }
}
