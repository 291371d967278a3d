// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Host;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private Location location;
	private boolean op;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public Location getLocation() { return location; }
	/**
	 * Any permission is held exactly when op, whatever its name, unlike Bukkit's per-node
	 * permissions.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void setOp(boolean op) { this.op = op; }
	public void sendMessage(String message) { Host.print("[to " + name + "] " + message); }
	public void kickPlayer(String reason) { Host.print("[" + name + " kicked] " + reason); }

	public boolean teleport(Location to) {
		Host.print("[" + name + " at " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ() + "]");
		location = to;
		return true;
	}
}
