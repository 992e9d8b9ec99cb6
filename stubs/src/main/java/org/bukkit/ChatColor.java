// Stand-in for the Bukkit API (not the real server): the colours ChatEditor uses, each printing as its § code.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), DARK_GREEN('2'), AQUA('b'), RED('c'), GOLD('6'), YELLOW('e'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
