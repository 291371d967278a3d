// Stand-in for Bukkit. Tasks run on the main thread, a number of ticks later.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private long tick;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, due -> new ArrayList<>()).add(task);
	}

	public void tick() {
		for(Runnable task : tasks.getOrDefault(++tick, List.of())) {
			try {
				task.run();
			} catch(RuntimeException e) {
				e.printStackTrace();
			}
		}
		tasks.remove(tick);
	}
}
