// Bukkit stand-in: what the plugin manager hands each event to.
package org.bukkit.event;

public interface Listener {

	void onEvent(Event event) throws Exception;
}
