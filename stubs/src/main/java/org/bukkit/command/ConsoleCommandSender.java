// Stand-in for the Bukkit API (not the real server): the server console, which prints what it receives.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
