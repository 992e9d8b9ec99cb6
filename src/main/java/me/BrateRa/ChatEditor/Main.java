package me.BrateRa.ChatEditor;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.w3c.dom.Element;

/**
 * Starts ChatEditor: its files, its commands, its listeners and the update check.
 */
public class Main extends JavaPlugin {
	// set by readFeed(): whether the release feed was read, and the newest release's name and link
	public static boolean update;
	public static String name;
	public static String link;
	// seconds left of each timed mute, and the task that counts it down, by player name; the chat
	// listener reads them from the chat thread
	public ConcurrentHashMap<String, Integer> cooldownTime = new ConcurrentHashMap<String, Integer>();
	public ConcurrentHashMap<String, BukkitRunnable> cooldownTask = new ConcurrentHashMap<String, BukkitRunnable>();
	public ConfigFile Muted;
	public ConfigFile AutoUpdater;
	
	@Override
	public void onEnable() {
		// Must come before AutoUpdater is loaded below, so the first start reads the bundled copy;
		// false keeps a file already there, such as one an operator edited.
		saveResource("AutoUpdater.yml", false);
		Muted = new ConfigFile(this, "Muted.yml");
		AutoUpdater = new ConfigFile(this, "AutoUpdater.yml");
		ChatClear chatClear = new ChatClear(this);
		getCommand("ce").setExecutor(chatClear);
		getCommand("chateditor").setExecutor(chatClear);
		getServer().getPluginManager().registerEvents(chatClear, this);
		getServer().getPluginManager().registerEvents(new Listeners(this), this);
		// checked once here, so operators are told at join
		readFeed();
	}
	
	// Reads the release feed (RSS 2.0) whose address is in AutoUpdater.yml; its first item is the
	// newest release.
	public void readFeed() {
		// A missing feed key also ends in the catch, since a URL cannot be made from null.
		try (InputStream in = new URL(AutoUpdater.getConfig().getString("feed")).openStream()) {
			Element item = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("item").item(0);
			// Looked up inside the item, so the channel's own title is never taken; an item, title
			// or link that is missing throws and counts as no update.
			name = item.getElementsByTagName("title").item(0).getTextContent().trim();
			// If this throws, name is already set while update still ends false.
			link = item.getElementsByTagName("link").item(0).getTextContent().trim();
			update = true;
		} catch (Exception e) {
			update = false;
			System.out.println("[ChatEditor] Cannot read the release feed set in AutoUpdater.yml: " + e);
		}
	}
}
