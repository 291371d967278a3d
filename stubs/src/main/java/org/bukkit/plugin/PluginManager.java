// Stand-in for Bukkit. An event goes to every @EventHandler that takes it, lowest priority first.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(EventPriority priority, Listener listener, Method method) {}

	private final List<Handler> handlers = new ArrayList<>();

	/**
	 * The plugin argument is ignored, so handlers are not tied to a plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(method.getAnnotation(EventHandler.class).priority(), listener, method));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	public void callEvent(PlayerEvent event) {
		for(Handler handler : handlers) {
			try {
				if(handler.method().getParameterTypes()[0].isInstance(event)) {
					handler.method().invoke(handler.listener(), event);
				}
			} catch(ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
	}
}
