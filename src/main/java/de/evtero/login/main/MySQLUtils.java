/*
 * Reads and writes players' passwords in the Passwords table over MySQL.con, keyed by the UUID's
 * string form.
 */
package de.evtero.login.main;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

public class MySQLUtils {
	
	public static boolean userExists(UUID uuid) {
		// A SQL error makes getPassword return null, so the player reads as not registered.
		return getPassword(uuid) != null;
	}
	
	public static String getPassword(UUID uuid) {
		try(PreparedStatement ps = MySQL.con.prepareStatement("SELECT Password FROM Passwords WHERE UUID = ?")) {
			ps.setString(1, uuid.toString());
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString("Password") : null;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static void setPassword(UUID uuid, String password) {
		// Inserts a new UUID or, on a primary key clash, replaces that row's password.
		try(PreparedStatement ps = MySQL.con.prepareStatement("INSERT INTO Passwords (UUID, Password) VALUES (?, ?) ON DUPLICATE KEY UPDATE Password = ?")) {
			ps.setString(1, uuid.toString());
			ps.setString(2, password);
			ps.setString(3, password);
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
