// Bukkit stand-in: runs numbered tasks as ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private record Task(Runnable runnable, long next, long period) {
	}

	private final Map<Integer, Task> tasks = new TreeMap<Integer, Task>();
	private int lastId;
	private long tick;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	/** Runs the task after delay ticks, then every period ticks; a period of 0 runs it once. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(task, tick + delay, period));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/** Passes the ticks one by one, running each due task in the order it was scheduled. */
	public void runTicks(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tick++;
			for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
				Task task = tasks.get(id);
				if (task == null || task.next() != tick) {
					continue;
				}
				if (task.period() > 0) {
					tasks.put(id, new Task(task.runnable(), tick + task.period(), task.period()));
				} else {
					tasks.remove(id);
				}
				task.runnable().run();
			}
		}
	}
}
