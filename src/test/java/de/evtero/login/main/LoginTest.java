/*
 * Drives the plugin end to end through the Host stub and a MySQL server on localhost: each test
 * feeds console lines to run and compares what they print. The enabled plugin, the Passwords rows
 * and the files under plugins/Login carry over between tests, so each test uses its own player
 * names. Order fixes the sequence where it matters: the first test writes the spawn at 4, 5, 6
 * that unordered tests expect, the location test rewrites it near the end, and the stop test,
 * which closes the connection, runs last.
 */
package de.evtero.login.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.Host;
import org.junit.jupiter.api.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoginTest {

	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static final Path locations = Path.of("plugins/Login/locations.yml");
	static final Path mysql = Path.of("plugins/Login/mysql.yml");
	static main plugin;
	static String started;

	@BeforeAll
	static void enable() throws Exception {
		Files.createDirectories(locations.getParent());
		// With no config.yml the plugin must copy its own, and with no locations file joins bring
		// no teleport until the first ordered test writes one.
		Files.deleteIfExists(Path.of("plugins/Login/config.yml"));
		Files.writeString(mysql, "Host: localhost\nPort: 3306\nDatabase: login\nUsername: login\nPassword: login\n");
		Files.deleteIfExists(locations);
		System.setOut(new PrintStream(out, true));
		// Stack traces land in the same buffer, so an exception shows up as a failed comparison.
		System.setErr(System.out);
		Host.enable(plugin = new main());
		started = out.toString();
		// Clears rows from earlier runs so every name starts unregistered.
		MySQL.con.createStatement().executeUpdate("DELETE FROM Passwords");
	}

	/**
	 * Resets the buffer, takes "tick" as one scheduler tick and anything else as a console line,
	 * and returns only what these lines printed.
	 */
	static String run(String... lines) {
		out.reset();
		for(String line : lines) {
			if(line.equals("tick")) {
				Bukkit.getScheduler().tick();
			} else {
				Host.console(line);
			}
		}
		return out.toString();
	}

	@Test
	void startCopiesConfigConnectsAndRegistersCommands() {
		assertEquals("[Login] Loading contents\n[Login] Plugin enabled - Version: v1.0\n[Login] Developed by ExampleDev\n", started);
		assertTrue(Files.exists(Path.of("plugins/Login/config.yml")));
		// Eli is unregistered, so /login gets the same prompt as the join.
		assertEquals("[to Eli] [Login] Use /register <password> <password>\n".repeat(2), run("join Eli", "Eli /login abc"));
	}

	@Test
	void missingMySQLSettingsGetPlaceholders() throws IOException {
		Files.writeString(mysql, "Host: localhost\n");
		// Each MySQL key missing from the file gets its placeholder once the files are loaded and
		// set.
		plugin.loadFiles();
		plugin.setFiles();
		assertEquals("Host: localhost\nPort: port\nDatabase: database\nUsername: username\nPassword: password\n", Files.readString(mysql));
	}

	@Test
	@Order(1)
	void joinAsksToRegisterOrLogInAndTeleportsAfterFiveTicks() throws IOException {
		// Ann's second join finds her registered, and five ticks bring no teleport since
		// locations.yml does not exist yet.
		assertEquals("[to Ann] [Login] Use /register <password> <password>\n[to Ann] [Login] Registered.\n[to Ann] [Login] Use /login <password>\n[to Ann] [Login] Logged in.\n",
				run("join Ann", "Ann /register abc abc", "join Ann", "tick", "tick", "tick", "tick", "tick", "Ann /login abc"));
		// From here on Login is 1, 2, 3 and Spawn 4, 5, 6, as the unordered tests expect.
		Files.writeString(locations, "Login: {World: world, X: 1, Y: 2, Z: 3}\nSpawn: {World: world, X: 4, Y: 5, Z: 6}\n");
		plugin.loadFiles();
		// The teleport to the login location comes on the fifth tick after the join, not the
		// fourth.
		assertEquals("[to Amy] [Login] Use /register <password> <password>\n", run("join Amy", "tick", "tick", "tick", "tick"));
		assertEquals("[Amy at world 1.0 2.0 3.0]\n", run("tick"));
	}

	@Test
	void registerChecksThenStoresLogsInAndTeleportsToSpawn() {
		run("join Bob");
		assertEquals("[to Bob] [Login] Use /register <password> <password>\n", run("Bob /register abc"));
		assertEquals("[to Bob] [Login] A password has 3 to 16 characters.\n", run("Bob /register ab ab"));
		assertEquals("[to Bob] [Login] The passwords differ.\n", run("Bob /register abc abd"));
		assertEquals("[Bob at world 4.0 5.0 6.0]\n[to Bob] [Login] Registered.\n", run("Bob /register abc abc"));
		assertEquals("[to Bob] [Login] You are already logged in.\n", run("Bob /register abc abc"));
		// Rejoined, Bob is registered but logged out, so /register gets the login usage.
		assertEquals("[to Bob] [Login] Use /login <password>\n".repeat(2), run("join Bob", "Bob /register abc abc"));
	}

	@Test
	void loginChecksThePassword() {
		run("join Cid", "Cid /register abc abc", "join Cid");
		assertEquals("[to Cid] [Login] Wrong password.\n", run("Cid /login abd"));
		assertEquals("[Cid at world 4.0 5.0 6.0]\n[to Cid] [Login] Logged in.\n", run("Cid /login abc"));
		assertEquals("[to Cid] [Login] You are already logged in.\n", run("Cid /login abc"));
	}

	@Test
	void changePasswordNeedsTheOldOne() {
		run("join Dan", "Dan /register abc abc");
		assertEquals("[to Dan] [Login] Wrong password.\n", run("Dan /changepassword abd xyz xyz"));
		assertEquals("[to Dan] [Login] Password changed.\n", run("Dan /changepassword abc xyz xyz"));
		assertTrue(run("join Dan", "Dan /login abc").endsWith("[to Dan] [Login] Wrong password.\n"));
		assertTrue(run("Dan /login xyz").endsWith("[to Dan] [Login] Logged in.\n"));
	}

	@Test
	void notLoggedInCannotMoveChatOrRunOtherCommands() {
		run("join Eve");
		// While Eve is not logged in, her move, chat and other command are all cancelled, so
		// nothing prints.
		assertEquals("", run("Eve move 7 7 7", "Eve hello", "Eve /changepassword abc xyz xyz"));
		assertTrue(run("Eve /REGISTER abc abc").endsWith("Registered.\n"));
		assertEquals("[Eve at world 7.0 7.0 7.0]\n<Eve> hello\n", run("Eve move 7 7 7", "Eve hello"));
	}

	@Test
	@Order(Integer.MAX_VALUE - 1)
	void opsSetTheLoginAndSpawnLocations() throws IOException {
		// The spot at 7, 8, 9 becomes the login location once Fay is op.
		run("join Fay", "Fay /register abc abc", "Fay move 7 8 9");
		assertEquals("[to Fay] [Login] No permission.\n", run("Fay /setspawnlocation"));
		run("op Fay");
		assertEquals("[to Fay] [Login] Login location set.\n", run("Fay /setloginlocation"));
		// Spawn keeps the integers from the first test's file, while Login is stored as doubles
		// with yaw and pitch.
		assertEquals("Login:\n  World: world\n  X: 7.0\n  Y: 8.0\n  Z: 9.0\n  Yaw: 0.0\n  Pitch: 0.0\nSpawn:\n  World: world\n  X: 4\n  Y: 5\n  Z: 6\n", Files.readString(locations));
		assertTrue(run("Fay move 1 1 1", "Fay /setspawnlocation").endsWith("[to Fay] [Login] Spawn location set.\n"));
		// Gus is sent to the new login spot on the fifth tick and to the new spawn when he
		// registers.
		assertTrue(run("join Gus", "tick", "tick", "tick", "tick", "tick").endsWith("[Gus at world 7.0 8.0 9.0]\n"));
		assertTrue(run("Gus /register abc abc").startsWith("[Gus at world 1.0 1.0 1.0]\n"));
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void stopKicksWhoDidNotLogIn() throws Exception {
		run("join Hal", "join Ida", "Ida /register abc abc");
		String stopped = run("stop");
		assertTrue(stopped.contains("[Hal kicked] You did not log in.\n"));
		assertFalse(stopped.contains("Ida"));
		assertTrue(stopped.endsWith("[Login] Plugin disabled\n[Login] Developed by ExampleDev\n"));
		// Disabling closes the shared connection, so this test must come last.
		assertTrue(MySQL.con.isClosed());
	}
}
