// Stand-in for the Bukkit API (not the real server): an online player; what it receives is printed after its name.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final Server server;

	public Player(String name, boolean op, Set<String> permissions, Server server) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.server = server;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	// a permission that was not given is true for operators only
	public boolean hasPermission(String permission) {
		// Operators pass even permissions plugin.yml defaults to false.
		return op || permissions.contains(permission);
	}

	public Server getServer() {
		return server;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
}
