// Stand-in for the Bukkit API (not the real server): a chat line, fired first; it can be cancelled and
// its recipients changed. The server fires it in the same thread.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Bukkit's event also carries the message and format; this stub has neither.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {
	private final Set<Player> recipients;
	private boolean cancelled;

	public AsyncPlayerChatEvent(Player player, Set<Player> recipients) {
		super(player);
		this.recipients = recipients;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
