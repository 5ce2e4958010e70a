// Bukkit stand-in: a plug-in, enabled by the server.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {

	public abstract void onEnable();
}
