/*
 * When Main.update is set and the release name, with letters and spaces stripped, differs from
 * "1.1.2", operators or holders of chateditor.* get a two-line download notice 20 ticks after
 * joining, recorded by name in a shared static list so each name is normally told once.
 */
package me.BrateRa.ChatEditor;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Listeners implements Listener{
	public Main plugin;
	public Listeners(Main plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Static, so shared by every Listeners instance; nothing here ever removes names.
	 */
	static ArrayList <String> joined = new ArrayList<String>();
	
	@EventHandler
	public void PlayerJoin(PlayerJoinEvent e){
		final Player p = e.getPlayer();
		// Strip letters and spaces from the release name to compare it with the running version
		if(Main.update && !Main.name.replaceAll("[a-zA-Z ]", "").equals("1.1.2")){
			if(p.isOp() || p.hasPermission("chateditor.*")){
				// The name is only added when the delayed task runs, so rejoining within the delay
				// can schedule a second notice.
				if(!joined.contains(p.getName())){
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							p.sendMessage(ChatColor.AQUA+"["+ChatColor.DARK_AQUA+"ChatEditor"+ChatColor.AQUA+"] "+ChatColor.GOLD+"A new version is available:"+ChatColor.GRAY+" v"+Main.name.replaceAll("[a-zA-Z ]", ""));
							p.sendMessage(ChatColor.AQUA+"["+ChatColor.DARK_AQUA+"ChatEditor"+ChatColor.AQUA+"] "+ChatColor.GOLD+"Download it from: "+ChatColor.GRAY+Main.link);
							// Runs on the main thread because the task is scheduled as sync.
							joined.add(p.getName());
						}
					}, 20L);
				}
			}
		}
	}
}
