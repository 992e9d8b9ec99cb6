// Stand-in for a Minecraft server and its Bukkit Server (not the real server): it loads one plug-in by its
// plugin.yml and plays what players and the console type, one line at a time (see type).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final File directory;

	// directory is the server's working directory; the plug-in's data folder is plugins/NAME under it
	public Server(File directory) {
		this.directory = directory;
		Bukkit.setServer(this);
	}

	// java -jar standin-server.jar PLUGIN.jar, then type lines on standard input
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.type(line);
			} catch (RuntimeException e) {
				System.out.println("Error in '" + line + "': " + e);
			}
		}
	}

	// loads the plug-in jar (or class folder) by its plugin.yml and enables it
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()) {
			// the plug-in's own classes are looked for first in its jar, so that each server loads them
			// anew, with fresh static fields, as a restarted server does
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null) {
						return loaded;
					}
					try {
						return findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		for (String name : description.getCommands().keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand(name));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(new File(directory, "plugins"), description.getName()));
		plugin.onEnable();
	}

	// One line of what people do: "join NAME [op] [PERMISSION...]", "quit NAME", "wait SECONDS",
	// "console COMMAND [ARGS...]", "NAME /COMMAND [ARGS...]" or "NAME TEXT" (a chat).
	public void type(String line) {
		String[] words = line.trim().split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		if (words[0].equals("join")) {
			String[] join = rest.split(" ");
			Set<String> permissions = new HashSet<String>(Arrays.asList(join).subList(1, join.length));
			Player player = new Player(join[0], permissions.remove("op"), permissions, this);
			players.put(player.getName(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit")) {
			// No quit event is called here, unlike a real server.
			players.remove(rest);
		} else if (words[0].equals("wait")) {
			for (int i = 0; i < 20 * Integer.parseInt(rest); i++) {
				scheduler.tick();
			}
		} else if (words[0].equals("console")) {
			dispatch(console, rest);
		} else if (players.containsKey(words[0])) {
			Player player = players.get(words[0]);
			if (rest.startsWith("/")) {
				dispatch(player, rest.substring(1));
			} else {
				chat(player, rest);
			}
		} else if (!words[0].isEmpty()) {
			System.out.println(words[0] + " is not online.");
		}
	}

	// the rest of the line, split on spaces, goes to the executor of the command it names
	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		// The result is ignored and plugin.yml's permission and usage go unused; a real server
		// checks the permission and shows the usage on false.
		command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	// a chat line reaches each recipient left after both chat events, unless one cancelled it
	private void chat(Player player, String message) {
		AsyncPlayerChatEvent first = new AsyncPlayerChatEvent(player, new HashSet<Player>(players.values()));
		pluginManager.callEvent(first);
		PlayerChatEvent event = new PlayerChatEvent(first);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		for (Player recipient : players.values()) {
			if (event.getRecipients().contains(recipient)) {
				// The typed text is sent in "<name> " form here, not the event's message and
				// format as a real server does.
				recipient.sendMessage("<" + player.getName() + "> " + message);
			}
		}
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	// the online player whose name starts with the given one, case aside; the shortest such name wins
	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : players.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || player.getName().length() < found.getName().length())) {
				found = player;
			}
		}
		return found;
	}

	// the online player of that name, case aside
	public Player getPlayerExact(String name) {
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public int broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}
}
