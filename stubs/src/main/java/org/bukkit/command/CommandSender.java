// Stand-in for the Bukkit API (not the real server): whoever can type a command and receive messages.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
