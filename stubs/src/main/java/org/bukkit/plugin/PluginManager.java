// Stand-in for Bukkit's PluginManager: the server's permissions, and the listeners that events are handed to.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<String, Permission> permissions = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public void addPermission(Permission permission) {
		permissions.put(permission.getName(), permission);
	}

	public void removePermission(Permission permission) {
		permissions.remove(permission.getName());
	}

	public Permission getPermission(String name) {
		return permissions.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	// Calls each @EventHandler method whose one parameter takes this event; a handler's exception is logged, as a server does.
	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e.getCause());
					}
				}
			}
		}
	}
}
