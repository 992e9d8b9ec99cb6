// Stand-in for the Bukkit API (not the real server): runs tasks by server ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Tasks advance only when tick() is called, and scheduleSyncDelayedTask returns nothing, unlike
 * Bukkit's, which returns an int task id.
 */
public class BukkitScheduler {
	private static class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
		schedule(runnable, delay, 0);
	}

	void schedule(Runnable runnable, long delay, long period) {
		tasks.add(new Task(runnable, tick + delay, period));
	}

	public void tick() {
		tick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.next <= tick && !cancelled(task)) {
				task.runnable.run();
				task.next += task.period;
			}
			if (cancelled(task) || task.period <= 0 && task.next <= tick) {
				tasks.remove(task);
			}
		}
	}

	private static boolean cancelled(Task task) {
		return task.runnable instanceof BukkitRunnable && ((BukkitRunnable) task.runnable).isCancelled();
	}
}
