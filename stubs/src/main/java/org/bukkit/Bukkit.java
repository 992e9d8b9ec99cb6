// Stand-in for the Bukkit API (not the real server): the static door to the running stand-in Server.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces any earlier server; Bukkit's own setServer throws instead.
	 */
	static void setServer(Server running) {
		server = running;
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}
}
