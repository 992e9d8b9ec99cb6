// Stand-in for the Bukkit API (not the real server): the same chat line, fired after AsyncPlayerChatEvent
// with its cancelled flag and recipients.
package org.bukkit.event.player;

/**
 * Extends AsyncPlayerChatEvent here; Bukkit's PlayerChatEvent extends PlayerEvent.
 */
public class PlayerChatEvent extends AsyncPlayerChatEvent {
	public PlayerChatEvent(AsyncPlayerChatEvent first) {
		super(first.getPlayer(), first.getRecipients());
		setCancelled(first.isCancelled());
	}
}
