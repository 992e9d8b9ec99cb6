// Stand-in for the Bukkit API (not the real server): a task that can repeat until it cancels itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private boolean cancelled;

	// first run after delay ticks, then every period ticks
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		Bukkit.getServer().getScheduler().schedule(this, delay, period);
	}

	/**
	 * Bukkit throws if the task is not yet scheduled; this stub only sets a flag.
	 */
	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
