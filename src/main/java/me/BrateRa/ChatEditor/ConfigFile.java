package me.BrateRa.ChatEditor;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One of ChatEditor's YAML files in its data folder, such as Muted.yml.
 */
public class ConfigFile {
	private final File file;
	private YamlConfiguration config;
	public ConfigFile(Main plugin, String name) {
		file = new File(plugin.getDataFolder(), name);
		// Loads at once, so getConfig never gives null; a missing file gives an empty
		// configuration.
		reloadConfig();
	}
	
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public YamlConfiguration getConfig() {
		return config;
	}
	
	public void saveConfig() {
		try {
			config.save(file);
		} catch (IOException e) {
			// A failed save is only printed, so callers never learn of it.
			System.out.println("[ChatEditor] Cannot save " + file.getName() + ": " + e.getMessage());
		}
	}
	
	public boolean contains(String path) {
		return config.contains(path);
	}
	
	public void set(String path, Object value) {
		config.set(path, value);
	}
	
	// drops the key with the whole section under it
	public void removeKey(String path) {
		config.set(path, null);
	}
}
