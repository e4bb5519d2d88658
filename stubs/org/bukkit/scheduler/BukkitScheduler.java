// Stand-in (stubs/) of the Bukkit 1.12 API for the stand-in server: only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Counts the server's ticks and runs each repeating task when it is due. */
public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<>();
	/** For each task: the tick it runs next, and its period. */
	private final List<long[]> times = new ArrayList<>();
	private long ticks;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] {ticks + Math.max(1, delay), Math.max(1, period)});
		return tasks.size();
	}

	/**
	 * Bukkit has no tick method; callers advance time here.
	 */
	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks++;
			for (int t = 0; t < tasks.size(); t++) {
				if (times.get(t)[0] == ticks) {
					times.get(t)[0] += times.get(t)[1];
					tasks.get(t).run();
				}
			}
		}
	}

	public long getTicks() {
		return ticks;
	}
}
