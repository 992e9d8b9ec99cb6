// Stand-in for the Bukkit API (not the real server): a command named in a plug-in's plugin.yml.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
