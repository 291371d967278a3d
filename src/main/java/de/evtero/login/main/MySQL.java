/*
 * Keeps one JDBC connection to MySQL in a shared static field that other classes read directly, so
 * connect must run before createTable or any query; SQL errors are printed and swallowed.
 */
package de.evtero.login.main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQL {
	
	public static Connection con;
	
	public static void connect(String host, int port, String database, String username, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static void createTable() {
		try {
			// With the UUID as primary key, each player has at most one row.
			con.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS Passwords (UUID VARCHAR(36) PRIMARY KEY, Password VARCHAR(16) NOT NULL)");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static void disconnect() {
		try {
			if(con != null) {
				con.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
