// Stand-in for Bukkit. The console host: it enables each plugins/*.jar, then runs
// the console lines and, each 50 ms tick, the scheduled tasks on one main thread until "stop".
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Host {

	private static final List<JavaPlugin> plugins = new ArrayList<>();
	private static final Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		for(File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Host.class.getClassLoader());
			String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
			enable((JavaPlugin) loader.loadClass(main).getConstructor().newInstance());
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = ""; !line.equals("stop"); console(line)) {
			// Ticks run only while no input is waiting, so lines that arrive together run with no
			// tick between them, whereas a server ticks on its own.
			while(!in.ready()) {
				Thread.sleep(50);
				Bukkit.getScheduler().tick();
			}
			line = in.readLine();
		}
		System.exit(0);
	}

	public static void enable(JavaPlugin plugin) {
		plugins.add(plugin);
		try {
			plugin.onEnable();
		} catch(RuntimeException e) {
			e.printStackTrace();
		}
	}

	public static void print(String text) {
		System.out.println(text.replaceAll("(?i)\u00a7[0-9a-fk-orx]", ""));
	}

	public static void console(String line) {
		String[] words = line.split(" ");
		String rest = line.substring(words[0].length()).trim();
		Player player = players.get(words[0]);
		try {
			if(line.equals("stop")) {
				plugins.forEach(JavaPlugin::onDisable);
			} else if(words[0].equals("join")) {
				players.put(rest, player = new Player(rest, new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0)));
				Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
			} else if(words[0].equals("op")) {
				players.get(rest).setOp(true);
			} else if(rest.startsWith("/")) {
				if(!cancelled(new PlayerCommandPreprocessEvent(player, rest))) {
					String label = words[1].substring(1);
					for(JavaPlugin plugin : plugins) {
						if(plugin.getCommand(label) != null) {
							plugin.getCommand(label).execute(player, label, Arrays.copyOfRange(words, 2, words.length));
						}
					}
				}
			} else if(words[1].equals("move")) {
				Location at = player.getLocation();
				if(!cancelled(new PlayerMoveEvent(player))) {
					player.teleport(new Location(at.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), at.getYaw(), at.getPitch()));
				}
			} else if(!cancelled(new AsyncPlayerChatEvent(player))) {
				// The chat event is fired on the main thread here, while Bukkit fires it off the
				// main thread for players' chat.
				print("<" + words[0] + "> " + rest);
			}
		} catch(RuntimeException e) {
			e.printStackTrace();
		}
	}

	private static boolean cancelled(PlayerEvent event) {
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}
}
