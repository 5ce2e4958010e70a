// Bukkit stand-in: one server in memory, started by the caller.
package org.bukkit;

import java.io.InputStream;
import java.util.Properties;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static BukkitScheduler scheduler;
	private static PluginManager pluginManager;

	/** Starts a new server and enables the plug-in named by the plugin.yml on the classpath. */
	public static JavaPlugin startServer() throws Exception {
		scheduler = new BukkitScheduler();
		pluginManager = new PluginManager();
		Properties yml = new Properties();
		try (InputStream in = Bukkit.class.getResourceAsStream("/plugin.yml")) {
			yml.load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
