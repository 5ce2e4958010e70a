// Bukkit stand-in: hands each event to every listener.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener) {
		listeners.add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			try {
				listener.onEvent(event);
			} catch (Exception e) {
				// Throws here; Bukkit logs listener exceptions and continues.
				throw new RuntimeException(e);
			}
		}
	}
}
