// Stand-in for the Bukkit API (not the real server): a loaded plug-in.
package org.bukkit.plugin;

/**
 * Empty here; Bukkit's Plugin declares getName, getConfig and more.
 */
public interface Plugin {
}
