/*
 * Handles the ce or chateditor command and two chat listeners that moderate chat on a Bukkit
 * server. onCommand branches on the argument count, then on the first argument, checks op status
 * or permission nodes for players, and replies in chat or on standard output for the console.
 * Commands write state the listeners read: the static Mute list as a server-wide disable flag, the
 * static Chat list of players whose chat is off, the plugin's Muted config for permanent mutes,
 * and its cooldownTime and cooldownTask maps for timed mutes. onChat cancels blocked messages and
 * chatEvent drops chat-off players from recipients.
 */
package me.BrateRa.ChatEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Implements both CommandExecutor and Listener, so one object can serve the command and the chat
 * events, with the static lists and the plugin's mute state as the link between what a command
 * sets and what the listeners enforce.
 */
public class ChatClear implements CommandExecutor, Listener {
	/**
	 * Used as a flag rather than a list: chat counts as disabled server-wide when it contains the
	 * string "Muted". disablechat clears it before adding the marker and enablechat clears it, so
	 * through these commands it holds at most that one entry; onChat reads it to block non-op
	 * senders and to decide which later checks apply.
	 */
	static ArrayList<String> Mute = new ArrayList<String>();
	static ArrayList<String> cooldown = new ArrayList<String>();
	public HashMap<String, Long> cooldowns = new HashMap<String, Long>();
	static ArrayList<String> joined = new ArrayList<String>();
	static ArrayList<String> muted = new ArrayList<String>();
	/**
	 * Holds names, not Player objects, of players whose chat is turned off, compared
	 * case-sensitively by String.equals; onChat stops their own messages and chatEvent looks each
	 * name up to drop that player from recipients. Every add here is guarded by contains, so a
	 * name appears at most once.
	 */
	static ArrayList<String> Chat = new ArrayList<String>();
	/**
	 * Gives access to the Muted config for permanent mutes, the cooldownTime and cooldownTask maps
	 * for timed mutes, readFeed for the update check and the configs that reload refreshes.
	 */
	public Main plugin;
	public ChatClear(Main plugin) {
		this.plugin = plugin;
	}
	int FTT;
	int cc;
	
	
	// when using commands
	@SuppressWarnings("unused")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String laber, String[] args) {
		// if /chateditor or ce is used
		if (cmd.getName().toLowerCase().equalsIgnoreCase("ce") || cmd.getName().toLowerCase().equalsIgnoreCase("chateditor")) {
			
			
			//--------------------------------------- /ce
			
			// /ce
			if (args.length == 0) {
				
				// With no arguments only a pointer to the help command is shown, and no permission
				// is checked on this path.
				if (sender instanceof Player) {
					Player p = (Player) sender;
					p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GREEN + "Use " + ChatColor.DARK_GREEN + "/ce help" + ChatColor.GREEN + " for ChatEditor commands.");
				}
				
				else {
					// Console replies go to standard output instead of sender.sendMessage, so they
					// carry no color codes and appear in the server's console output.
					System.out.println("[ChatEditor] Use /ce help for ChatEditor commands.");
				}
			}

			// /ce <args>
			// /ce [args]
			if (args.length == 1) {
				
				// /ce help
				// /ce h
				if (args[0].toLowerCase().equals("help") || args[0].toLowerCase().equals("h")) {
					
					// Each comparison lowers args[0] first, so "HELP", "Help" and "h" all match;
					// every subcommand below is compared the same way.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						
						// if player is op or has all permission or help permission
						if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.help")) {
							// Page 1 repeats the lines printed for /ce help 1 further down, so a
							// change to one list has to be made in both places.
							p.sendMessage(ChatColor.GOLD + "--------" + ChatColor.YELLOW + " ChatEditor help " + ChatColor.GOLD + "-" + ChatColor.YELLOW + " Page 1/2 " + ChatColor.GOLD + "-------");
							p.sendMessage(ChatColor.YELLOW + "/ce help <1-2>" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "ChatEditor Help.");
							p.sendMessage(ChatColor.YELLOW + "/ce aliases" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Commands aliases.");
							p.sendMessage(ChatColor.YELLOW + "/ce clearchat [all/own/player]" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Clear chat.");
							p.sendMessage(ChatColor.YELLOW + "/ce chat [on/off] <player>" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Disable send and receiving" + "                                             " + "messages for player.");
							p.sendMessage(ChatColor.YELLOW + "/ce [mute/unmute] [player] <seconds>" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Mute/unmute player.");
							p.sendMessage(ChatColor.YELLOW + "/ce [mute] [player] [reason] <reason>" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Mute player with " + "                                                         " + "reason.");
							p.sendMessage(ChatColor.YELLOW + "/ce [disablechat/enablechat]" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Disable/enable chat.");
							p.sendMessage(ChatColor.GOLD + "Type " + ChatColor.YELLOW + "/ce help 2" + ChatColor.GOLD + " for page 2.");
							p.sendMessage(ChatColor.GOLD + "---------------------------------------");
						}	else {
							// if someone who don't have permission try to use the command
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
						}
					}	else {
						// The console gets both pages at once, including the reload and update
						// lines that players only see on page 2, and no permission is checked for
						// it.
						System.out.println("-------- ChatEditor help --------");
						System.out.println("/ce help <1-2> - ChatEditor Help.");
						System.out.println("/ce aliases - Commands aliases.");
						System.out.println("/ce clearchat [all/own/player] - Clear chat.");
						System.out.println("/ce chat [on/off] <player> - Disable send and receiving messages for player.");
						System.out.println("/ce [mute/unmute] [player] <seconds> - Mute/unmute player.");
						System.out.println("/ce [mute] [player] [reason] <reason> - Mute player with reason.");
						System.out.println("/ce [disablechat/enablechat] - Disable/enable chat.");
						System.out.println("/ce reload - Reload config.");
						System.out.println("/ce update - Check for updates.");
						System.out.println("--------------------------------");
					}
					
				}
				
				// /ce aliases
				// /ce a
				else if (args[0].toLowerCase().equals("aliases") || args[0].toLowerCase().equals("a")) {
					
					// The short forms listed here are the alternatives tested in each branch of
					// this method, so adding an alias means changing both the branch condition and
					// this text.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						// if player is op or has all permission or aliases permission
						if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.aliases")) {
							p.sendMessage(ChatColor.GOLD + "--------" + ChatColor.YELLOW + " ChatEditor aliases " + ChatColor.GOLD + "--------");
							p.sendMessage(ChatColor.YELLOW + "/ce H <1-2>" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "/ce help <1-2>");
							p.sendMessage(ChatColor.YELLOW + "/ce A" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "/ce aliases");
							p.sendMessage(ChatColor.YELLOW + "/ce CC [A/O/player]" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "/ce clearchat [all/own/player]");
							p.sendMessage(ChatColor.YELLOW + "/ce C [on/off] <player>" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "/ce chat [on/off] <player>");
							p.sendMessage(ChatColor.YELLOW + "/ce [M/UM] [player] <seconds> " + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "/ce [mute/unmute] [player] <seconds>");
							p.sendMessage(ChatColor.YELLOW + "/ce [M] [player] [R] <reason>" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "/ce [mute] [player] [reason] <reason>");
							p.sendMessage(ChatColor.YELLOW + "/ce [DC/EC]" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "/ce [disablechat/enablechat]");
							p.sendMessage(ChatColor.YELLOW + "/ce R" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "/ce reload");
							p.sendMessage(ChatColor.YELLOW + "/ce U" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "/ce update");
							p.sendMessage(ChatColor.GOLD + "--------------------------------");
							
						}	else {
							// if someone who don't have permission try to use the command
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
						}
					}	else {
						System.out.println("-------- ChatEditor aliases --------");
						System.out.println("/ce H <1-2> - /ce help <1-2>");
						System.out.println("/ce A - /ce aliases");
						System.out.println("/ce CC [A/O/player] - /ce clearchat [all/own/player]");
						System.out.println("/ce C [on/off] <player> - /ce chat [on/off] <player>");
						System.out.println("/ce [M/UM] [player] <seconds> - /ce [mute/unmute] [player] <seconds>");
						System.out.println("/ce [M] [player] [R] <reason>  - /ce [mute] [player] [reason] <reason>");
						System.out.println("/ce [DC/EC] - /ce [disablechat/enablechat]");
						System.out.println("/ce R - /ce reload");
						System.out.println("/ce U - /ce update");
						System.out.println("--------------------------------");
					}
					
				} 
				
				// /ce disablechat
				// /ce dc
				else if (args[0].toLowerCase().equals("disablechat") || args[0].toLowerCase().equals("dc")) {
					
					// disablechat and enablechat share the single chateditor.ablechat node.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						// if player is op or has all permission or disable chat permission
						if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.ablechat")) {
							// The marker's presence is the whole state, so a second disable is
							// refused instead of broadcasting again.
							if (Mute.contains("Muted")) {
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "The chat is already disabled!");
							}	else {
								// Clearing before adding keeps the list at a single marker, so the
								// one clear in enablechat is enough to lift it.
								Mute.clear();
								Mute.add("Muted");
								Bukkit.broadcastMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "The chat has been disabled!");
							}
							
						}	else {
							// if someone who don't have permission try to use the command
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
						}
					}	else {
						
						// if a ConsoleCommandSender use the command
						if (Mute.contains("Muted")) {
							System.out.println("[ChatEditor] The chat is already disabled!");
						}	else {
							// The console path sets the same flag without a permission check,
							// since a console sender is not a Player.
							Mute.clear();
							Mute.add("Muted");
							Bukkit.broadcastMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "The chat has been disabled!");
						}
					}

				// /ce enablechat
				// /ce ec
				} else if (args[0].toLowerCase().equals("enablechat") || args[0].toLowerCase().equals("ec")) {

					if (sender instanceof Player) {
						Player p = (Player) sender;
						// if player is op or has all permission or enable chat permission
						if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.ablechat")) {

							// Removing the marker lets non-op players talk again in onChat, unless
							// their own chat is off or they are muted.
							if (Mute.contains("Muted")) {
								Mute.clear();
								Bukkit.broadcastMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "The chat has been enabled!");
							}	else {
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "The chat is already enabled!");
							}

						}	
					} else {
						// The console enables chat without a permission check, with the same
						// broadcast as the player path.
						if (Mute.contains("Muted")) {
							Mute.clear();
							Bukkit.broadcastMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "The chat has been enabled!");
						}	else {
							System.out.println("[ChatEditor] The chat is already enabled!");
						}

					}

				// /ce reload
				// /ce r
				} else if (args[0].toLowerCase().equals("reload") || args[0].toLowerCase().equals("r")) {

					if (sender instanceof Player) {
						Player p = (Player) sender;
						// if player is op or has all permission or reload permission
						if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.reload")) {
							
							// The player and console paths make the same three reload calls; only
							// where the progress messages go differs.
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.DARK_GREEN + "Reloading configs.");
							// Both the player and the console path reload the main config and the
							// two extra files.
							this.plugin.reloadConfig();
							this.plugin.AutoUpdater.reloadConfig();
							this.plugin.Muted.reloadConfig();
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GREEN + "Reloading complete!");
							
						}	else {
							
							// if someone who don't have permission try to use the command
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
						}
					} else {
						
						// if a ConsoleCommandSender use the command
						System.out.println("[ChatEditor] Reloading config."); 
						this.plugin.reloadConfig();
						this.plugin.AutoUpdater.reloadConfig();
						this.plugin.Muted.reloadConfig();
						System.out.println("[ChatEditor] Reloading complete!");
					}

				// /ce update
				// /ce u
				} else if (args[0].toLowerCase().equals("update") || args[0].toLowerCase().equals("u")) {
					
					// Permission for the update check comes from op status, chateditor.* or
					// chateditor.update.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						
						// if player is op or has all permission or update permission
						if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.update")) {
							
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.BLUE + "Checking for update.");
							// readFeed() sets Main.update, Main.name and Main.link before
							// they are read below.
							plugin.readFeed();
							// When Main.update is false the plugin's own version is reported as
							// the latest, without looking at Main.name at all.
							if (Main.update) {
								
								// Letters and spaces are stripped from the fetched name before
								// comparing, so "ChatEditor v1.1.2" becomes "1.1.2" and counts as
								// current.
								if(!(Main.name.replaceAll("[a-zA-Z ]", "").equals("1.1.2"))) {
									
									// Worked example: a fetched name "ChatEditor v1.2.0" strips to
									// "1.2.0", which differs from "1.1.2", so the stripped version
									// and Main.link are shown. Only letters and spaces are
									// removed, so "v1.1.2-beta" strips to "1.1.2-" and is also
									// reported as a new version.
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "A new version is available:" + ChatColor.GRAY + " v" + Main.name.replaceAll("[a-zA-Z ]",""));
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Download it from: " + ChatColor.GRAY + Main.link);
								} else {
									// The comparison above uses the literal "1.1.2", while this
									// message prints the version from the plugin description; the
									// two are separate values.
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GREEN + "You have the lastest version: " + ChatColor.GRAY + "v" + plugin.getDescription().getVersion());
								}

							} else {
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GREEN + "You have the lastest version: " + ChatColor.GRAY + "v" + plugin.getDescription().getVersion());
							}
						}
					} else {
						System.out.println("[ChatEditor] Checking for update."); 
						plugin.readFeed();
						// The console check follows the player one step for step, without a
						// permission check.
						if (Main.update) {
							if(!(Main.name.replaceAll("[a-zA-Z ]", "").equals("1.1.2"))) {
								System.out.println("[ChatEditor] A new version is available: v" + Main.name.replaceAll("[a-zA-Z ]",""));
								System.out.println("[ChatEditor] Download it from: " + Main.link);
							} else {
								System.out.println("[ChatEditor] You have the lastest version: v" + this.plugin.getDescription().getVersion());
							}

						} else {
							System.out.println("[ChatEditor] You have the lastest version: v" + plugin.getDescription().getVersion());
						}
					}
					
				// /ce chat
				// /ce c
				} else if (args[0].toLowerCase().equals("chat") || args[0].toLowerCase().equals("c")) {
					
					// With only "chat" given, a permitted player sees the usage line; the actual
					// toggles need a second argument.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						// if player is op or has all permission or chat permission
						if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.chat")) {
							
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.DARK_AQUA + "Usage: " + ChatColor.AQUA + "/ce chat [on/off] <player>");
							
						}	
					} else {
						System.out.println("[ChatEditor] Usage: /ce chat [on/off] <player>");
					}

				// /ce mute
				// /ce m
				// /ce unmute
				// /ce um
				} else if (args[0].toLowerCase().equals("mute") || args[0].toLowerCase().equals("m") || args[0].toLowerCase().equals("unmute") || args[0].toLowerCase().equals("um")) {
					
					// mute, m, unmute and um with no player name all share this usage reply and
					// the chateditor.mute node.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						// if player is op or has all permission or mute permission
						if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.mute")) {
							
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.DARK_AQUA + "Usage: " + ChatColor.AQUA + "/ce [mute/unmute] [player] <seconds>");
							
						}	
					} else {
						System.out.println("[ChatEditor] Usage: /ce [mute/unmute] [player] <seconds>");
					}

				// /ce clearchat
				// /ce cc
				} else if (args[0].toLowerCase().equals("clearchat") || args[0].toLowerCase().equals("cc")) {
					
					// Any one of the three clearchat nodes is enough to see the usage, although
					// each form below checks its own node.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						// if player is op or has all permission or chat clear permission
						if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.clearchat.all") || p.hasPermission("chateditor.clearchat.own") || p.hasPermission("chateditor.clearchat.player")) {
							
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.DARK_AQUA + "Usage: " + ChatColor.AQUA + "/ce clearchat [all/own/player]");
						}	
					} else {
						System.out.println("[ChatEditor] Usage: /ce clearchat [all/own/player]");
					}

				// /ce <wrong command>
				// /ce [wrong command]  
				} else {

					// Here only the chateditor.* node decides between the unknown-command hint and
					// the refusal; op status is not checked directly.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						// if player has all permission

						if (p.hasPermission("chateditor.*")) {

							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.DARK_AQUA + "Unknown command. Use " + ChatColor.AQUA + "/ce help" + ChatColor.DARK_AQUA + " for command list.");
						}	else {

							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
						}
					}
					// if a ConsoleCommandSender use the command
					else {
						// The console always gets the unknown-command hint, with no permission
						// involved.
						System.out.println("[ChatEditor] Unknown command. Use /ce help for command list.");
					}
					
				}
			}
			
			//--------------------------------------- /ce <args>
			
			// /ce <args> 1
			// /ce [args] 1
			else if (args.length == 2) {
				

				// /ce clearchat 1
				// /ce cc 1
				if (args[0].toLowerCase().equals("clearchat")|| args[0].toLowerCase().equals("cc")) {
					
					// The second argument is tested as all or a, then own or o, and only otherwise
					// taken as a player name, so a player actually named "all", "a", "own" or "o"
					// cannot be targeted through this form.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						
						// /ce clearchat all
						// /ce cc a
						if (args[1].toLowerCase().equals("all") || args[1].toLowerCase().equals("a")) {
							// if player is op or has all permission or clearall permission
							if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.clearchat.all")) {
								
								// Clearing sends 100 empty messages to each online player, pushing
								// earlier chat out of view; with 10 players online that is 1000
								// messages for one command.
								for (Player online : this.plugin.getServer().getOnlinePlayers()) {
									for (int i = 0; i < 100; i++) {
										online.sendMessage("");
									}
								}
								// The broadcast comes after the empty lines, so it is the newest
								// line each player sees.
								Bukkit.broadcastMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + p.getName() + ChatColor.GOLD + " cleared the chat!");
								// A successful clear returns at once; like every other exit of
								// this method, the value is true.
								return true;

							}	else {
								
								// if someone who don't have permission try to use the command
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
							}

						}

						// /ce clearchat own
						// /ce cc o
						else if (args[1].toLowerCase().equals("own") || args[1].toLowerCase().equals("o")) {
							// if player is op or has all permission or clearown permission
							if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.clearchat.own")) {

								// Only the sender receives the 100 blank lines here.
								for (int i = 0; i < 100; i++) {
									p.sendMessage("");
								}

								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You cleared your own chat!");

								return true;

							}	
							else {

								// if someone who don't have permission try to use the command
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
							}

						}
						
						// /ce clearchat <player>
						// /ce cc <player>
						else {

							// if player is online
							if (plugin.getServer().getPlayer(args[1]) != null) {
								// if player is op or has all permission or clearplayer permission
								if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.clearchat.player")) {
									// Unlike mute and chat, this branch takes whatever getPlayer
									// returns and does not require the name to match exactly, so
									// getPlayer may select a player whose name only starts with
									// the given text.
									Player targetPlayer = p.getServer().getPlayer(args[1]);
									// clear targetPlayer's chat
									
									for (int i = 0; i < 100; i++) {
										targetPlayer.sendMessage("");
									}

									// The target is told who cleared their chat; the sender gets
									// no confirmation on this path.
									targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + p.getName() + ChatColor.GOLD + " cleared your chat.");

									return true;
								}	else {
									// if someone who don't have permission try to use the command
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
								}
								
							// if player is not online
							} else if ((!p.isOp() && !p.hasPermission("chateditor.*") && !p.hasPermission("chateditor.clearchat.player"))){
								// if someone who don't have permission try to use the command
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
							}
							
							else {
								// The offline reply is reached only by a sender holding op,
								// chateditor.* or chateditor.clearchat.player; anyone else gets
								// the refusal first, whether or not the name is online.
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[1] + " is not online!");
							}
						}
						
					// if a ConsoleCommandSender use the command
					} else {
						// if argument is all
						if (args[1].toLowerCase().equals("all") || args[1].toLowerCase().equals("a")) {
							// The console clear-all runs the same loop as the player one, with a
							// broadcast that names the console instead of a player.
							for (Player online : this.plugin.getServer().getOnlinePlayers()) {
								for (int i = 0; i < 100; i++) {
									online.sendMessage("");
								}
							}
							Bukkit.broadcastMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GREEN + "Chat cleared by " + ChatColor.DARK_GREEN + "console");
							return true;
						} else 
						// if argument is own
						if (args[1].toLowerCase().equals("own") || args[1].toLowerCase().equals("o")) {
							// The console has no chat window to clear, so own prints 23 lines of
							// dots to scroll the output before the confirmation.
							for (int i = 0; i < 23; i++) {
								System.out.println(".");
							} System.out.println("[ChatEditor] You cleared the console!.");
							return true;
						} else 
						// if argument is targetPlayer
						if (this.plugin.getServer().getPlayer(args[1]) != null) {
							// As on the player path, the player getPlayer returns is used without
							// an exact-name check, and the reply prints the name actually found.
							Player targetPlayer = this.plugin.getServer().getPlayer(args[1]);
							
							for (int i = 0; i < 100; i++) {
								targetPlayer.sendMessage("");
							}
							System.out.println("[ChatEditor] You cleared " + targetPlayer.getName() + "'s chat!");
							targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Your chat cleared by " + ChatColor.RED + " console");
							return true;
							
						} else {
							
							// A name with no matching online player ends here without a return and
							// falls through to the final return true.
							System.out.println("[ChatEditor] " + args[1] + " is not online!");
						}
					}
				}
					
				// /ce chat 1
				// /ce c 1
				else if (args[0].toLowerCase().equals("chat")|| args[0].toLowerCase().equals("c")) {
					
					// Two-argument chat toggles only the sender's own entry in Chat; on and off
					// are the accepted values, matched case-insensitively.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						
						// /ce chat off
						// /ce c off
						if (args[1].toLowerCase().equals("off")) {
							// if player is op or has all permission or chat permission
							if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.chat")) {
								// The contains check keeps a name from being added twice, so the
								// single remove in the on branch is enough to undo it.
								if (!Chat.contains(p.getName())) {
									Chat.add(p.getName());
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Your chat turned off!");
								} else {
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "Your chat is already off!");	
								}
							// if someone who don't have permission try to use the command
							}	else {
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
							}

						}	else
						// /ce chat on
						// /ce c on
						
						if (args[1].toLowerCase().equals("on")) {
							
							// if player is op or has all permission or chat permission
							if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.chat")) {
								if (Chat.contains(p.getName())) {
									Chat.remove(p.getName());
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Your chat turned on!");
								} else {
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "Your chat is already on!");	
								}
							} else {
								// if someone who don't have permission try to use the command
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
							}

						}	else if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.chat")) {
							
							// /ce chat <wrong command>
							// /ce c <wrong command>
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.DARK_AQUA + "Usage: " + ChatColor.AQUA + "/ce chat [on/off] <player>");
						}	else {
							// if someone who don't have permission try to use the command
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
						}
						
					} else {
						
						// if a ConsoleCommandSender use the command
						System.out.println("[ChatEditor] You can't turn on/off your chat.");
						// The console has no chat to turn off, so it is pointed at the
						// three-argument form that names a player.
						System.out.println("[ChatEditor] Use /ce chat [on/off] [player].");
						
					}
					
				// /ce mute 1
				// /ce m 1
				} else if (args[0].toLowerCase().equals("mute") || args[0].toLowerCase().equals("m")) {
					
					// Two-argument mute makes a permanent mute stored in the Muted config, not a
					// timed one in the cooldown maps.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						
						// if player is online
						if (p.getServer().getPlayer(args[1]) != null) {
							// getPlayer may return a player whose name only begins with the
							// argument; the exact, case-sensitive equals check below turns such a
							// near match into "not online", so "bo" or "bob" never mutes "Bob".
							Player targetPlayer = p.getServer().getPlayer(args[1]);
							if (targetPlayer.getName().equals(args[1])) {
								// Self-muting is refused before permissions are checked, so even a
								// player without mute permission trying it gets "You cannot mute
								// yourself!".
								if (!targetPlayer.getName().equals(p.getName())) {
									// if player is op or has all permission or mute permission
									if (!p.isOp() && !p.hasPermission("chateditor.*") && !p.hasPermission("chateditor.mute")) {
										// if someone who don't have permission try to use the command
										p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
									} else if (!plugin.Muted.contains("Muted_players." + targetPlayer.getName())) {
										
										// An op may mute any other player; a player passing only
										// through chateditor.* or chateditor.mute cannot mute
										// targets that are op, have chateditor.* or hold
										// chateditor.mute.bypass.
										if (p.isOp()) {

											// Any running timed mute for the target is dropped
											// first; its task then finds no cooldownTime entry on
											// its next tick and cancels itself without sending
											// "You have been unmuted!", so the permanent mute
											// takes over.
											plugin.cooldownTime.remove(targetPlayer.getName());
											plugin.cooldownTask.remove(targetPlayer.getName());
											// The mute is recorded by writing an empty reason
											// under Muted_players.<name>; the presence of that
											// path, not the reason, is what onChat and the other
											// commands test, and saveConfig is called right after
											// the write.
											plugin.Muted.set("Muted_players." + targetPlayer.getName() + ".reason", "");
											plugin.Muted.saveConfig();
											targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been muted by " + ChatColor.RED + p.getName() + ChatColor.GOLD + "!");
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GREEN + targetPlayer.getName() + " successfully muted!");


										} else if ((!targetPlayer.isOp()) && (!targetPlayer.hasPermission("chateditor.*")) && !targetPlayer.hasPermission("chateditor.mute.bypass")) {

											// Same steps as the op branch, reached only when the
											// target carries no op status, chateditor.* or bypass
											// node.
											plugin.cooldownTime.remove(targetPlayer.getName());
											plugin.cooldownTask.remove(targetPlayer.getName());
											plugin.Muted.set("Muted_players." + targetPlayer.getName() + ".reason", "");
											plugin.Muted.saveConfig();
											targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been muted by " + ChatColor.RED + p.getName() + ChatColor.GOLD + "!");
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GREEN + targetPlayer.getName() + " successfully muted!");
										}	else {
											// Targets protected by op, chateditor.* or the bypass
											// node are named in the refusal.
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to mute " + targetPlayer.getName() + "!");
										}

									}	else {
										p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + targetPlayer.getName() + " is already muted!");
									}

								}	else {
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You cannot mute yourself!");
								}

							}	else {
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[1] + " is not online!");
							}

						}	else {
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[1] + " is not online!");
						}
						
					// if a ConsoleCommandSender use the command
					} else {
						
						// if player is online
						if (plugin.getServer().getPlayer(args[1]) != null) {
							// The console mutes without any permission or bypass check and cannot
							// hit the self-mute case, but still requires the exact name.
							Player targetPlayer = plugin.getServer().getPlayer(args[1]);
							if (targetPlayer.getName().equals(args[1])) {
								if (!plugin.Muted.contains("Muted_players." + targetPlayer.getName())) {

									plugin.cooldownTime.remove(targetPlayer.getName());
									plugin.cooldownTask.remove(targetPlayer.getName());
									plugin.Muted.set("Muted_players." + targetPlayer.getName() + ".reason", "");
									plugin.Muted.saveConfig();
									targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been muted by " + ChatColor.RED + "console!");
									System.out.println("[ChatEditor] " + targetPlayer.getName() + " successfully muted!");

								} else {
									System.out.println("[ChatEditor] " + targetPlayer.getName() + " is already muted!");
								}

							}	else {
								System.out.println("[ChatEditor] " + args[1] + " is not online!");
							}

						}	else {
							System.out.println("[ChatEditor] " + args[1] + " is not online!");
						}

					}
					
				// /ce unmute 1
				// /ce um 1
				} else if (args[0].toLowerCase().equals("unmute") || args[0].toLowerCase().equals("um")) {
					
					// Unmute clears both kinds of mute at once: the Muted path and any timed
					// entries in cooldownTime and cooldownTask.
					if (sender instanceof Player) {
						Player p = (Player) sender;

						// if player is online
						if (p.getServer().getPlayer(args[1]) != null) {
							Player targetPlayer = p.getServer().getPlayer(args[1]);
							if(targetPlayer.getName().equals(args[1])) {
								// if player is op or has all permission or mute permission
								if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.mute")) {
									
									// A player counts as muted here if either store has them, so a
									// timed mute can be lifted with the same command.
									if (plugin.Muted.contains("Muted_players." + targetPlayer.getName()) || plugin.cooldownTime.containsKey(targetPlayer.getName())) {
										
										// Ops may unmute anyone; other permitted players cannot
										// unmute targets that are op, have chateditor.* or hold
										// chateditor.mute.bypass, the same rule as for muting.
										if (p.isOp()) {

											// Dropping the timed entries makes the running
											// countdown task cancel itself silently on its next
											// tick, so the target sees only the unmute message
											// below.
											plugin.Muted.removeKey("Muted_players." + targetPlayer.getName());
											plugin.Muted.saveConfig();
											plugin.cooldownTime.remove(targetPlayer.getName());
											plugin.cooldownTask.remove(targetPlayer.getName());
											plugin.Muted.saveConfig();
											targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been unmuted by " + ChatColor.RED + p.getName() + ChatColor.GOLD + "!");
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GREEN + targetPlayer.getName() + " successfully unmuted!");

										}else if ((!targetPlayer.isOp()) && (!targetPlayer.hasPermission("chateditor.*")) && !targetPlayer.hasPermission("chateditor.mute.bypass")) {

											plugin.Muted.removeKey("Muted_players." + targetPlayer.getName());
											plugin.Muted.saveConfig();
											plugin.cooldownTime.remove(targetPlayer.getName());
											plugin.cooldownTask.remove(targetPlayer.getName());
											targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been unmuted by " + ChatColor.RED + p.getName() + ChatColor.GOLD + "!");
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GREEN + targetPlayer.getName() + " successfully unmuted!");
										}	else {
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to unmute " + targetPlayer.getName() + "!");
										}

									} else {
										p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + targetPlayer.getName() + " is already unmuted!");
									}

								}

							}	else {
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[1] + " is not online!");
							}

						}	else {
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[1] + " is not online!");
						}
						
					// if a ConsoleCommandSender use the command
					} else {

						// if player is online
						if (plugin.getServer().getPlayer(args[1]) != null) {
							// The console unmute skips permission and bypass checks; either store
							// holding the player is enough to proceed.
							Player targetPlayer = plugin.getServer().getPlayer(args[1]);
							if(targetPlayer.getName().equals(args[1])) {

								if (plugin.cooldownTime.containsKey(targetPlayer.getName()) || plugin.Muted.contains("Muted_players." + targetPlayer.getName())) {

									plugin.Muted.removeKey("Muted_players." + targetPlayer.getName());
									plugin.Muted.saveConfig();
									plugin.cooldownTime.remove(targetPlayer.getName());
									plugin.cooldownTask.remove(targetPlayer.getName());
									targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been unmuted by " + ChatColor.RED + "console!");
									System.out.println("[ChatEditor] " + targetPlayer.getName() + " successfully unmuted!");

								} else {
									System.out.println("[ChatEditor] " + targetPlayer.getName() + " is already unmuted!");
								}

							}	else {
								System.out.println("[ChatEditor] " + args[1] + " is not online!");
							}

						}	else {
							System.out.println("[ChatEditor] " + args[1] + " is not online!");
						}
						
					}
					
				// /ce help 2
				} else if (args[0].toLowerCase().equals("help") || args[0].toLowerCase().equals("h")) {
					
					// A page number is answered only for players; pages are matched as the exact
					// strings "1" and "2", so "01" or "2.0" get the no-page reply.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						
						// if player is op or has all permission or help permission
						if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.help")) {
							if (args[1].toLowerCase().equals("1")) {
								p.sendMessage(ChatColor.GOLD + "--------" + ChatColor.YELLOW + " ChatEditor help " + ChatColor.GOLD + "-" + ChatColor.YELLOW + " Page 1/2 " + ChatColor.GOLD + "-------");
								p.sendMessage(ChatColor.YELLOW + "/ce help <1-2>" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "ChatEditor Help.");
								p.sendMessage(ChatColor.YELLOW + "/ce aliases" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Commands aliases.");
								p.sendMessage(ChatColor.YELLOW + "/ce clearchat [all/own/player]" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Clear chat.");
								p.sendMessage(ChatColor.YELLOW + "/ce chat [on/off] <player>" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Disable send and receiving" + "                                             " + "messages for player.");
								p.sendMessage(ChatColor.YELLOW + "/ce [mute/unmute] [player] <seconds>" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Mute/unmute player.");
								p.sendMessage(ChatColor.YELLOW + "/ce [mute] [player] [reason] <reason>" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Mute player with " + "                                                         " + "reason.");
								p.sendMessage(ChatColor.YELLOW + "/ce [disablechat/enablechat]" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Disable/enable chat.");
								p.sendMessage(ChatColor.GOLD + "Type " + ChatColor.YELLOW + "/ce help 2" + ChatColor.GOLD + " for page 2.");
								p.sendMessage(ChatColor.GOLD + "---------------------------------------");
							}	else if (args[1].toLowerCase().equals("2")) {
								p.sendMessage(ChatColor.GOLD + "--------" + ChatColor.YELLOW + " ChatEditor help " + ChatColor.GOLD + "-" + ChatColor.YELLOW + " Page 2/2 " + ChatColor.GOLD + "-------");
								p.sendMessage(ChatColor.YELLOW + "/ce reload" + ChatColor.DARK_GRAY + " - " + ChatColor.GOLD + "Reload config.");
								p.sendMessage(ChatColor.YELLOW + "/ce update" + ChatColor.DARK_GRAY  + " - " + ChatColor.GOLD + "Check for updates.");
								p.sendMessage(ChatColor.GOLD + "---------------------------------------");
							}	else if (!args[1].toLowerCase().equals("1") || !args[1].toLowerCase().equals("2")) {
								// Any page other than those two reaches this reply, since the
								// condition holds for every string that is not both "1" and "2".
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "There is no page " + args[1] + "!");
							}
							
						}	else {
							// if someone who don't have permission try to use the command
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
						}
					}
					
				// /ce <wrong command> 1
				// /ce [wrong command] 1 
				} else {
					
					// As with one argument, unknown two-argument subcommands are answered by the
					// chateditor.* check alone.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						// if player has all permission
						
						if (p.hasPermission("chateditor.*")) {
							
							p.sendMessage(ChatColor.AQUA +"[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " +ChatColor.DARK_AQUA + "Unknown command. Use "+ ChatColor.AQUA + "/ce help" + ChatColor.DARK_AQUA +" for command list.");
						}	else {
							
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " +ChatColor.RED + "You are not allowed to use this command!");
						}
					}
					// if a ConsoleCommandSender use the command
					else {
						System.out.println("[ChatEditor] Unknown command. Use /ce help for command list.");
					}
				}
			}
			
			//--------------------------------------- /ce <args> 2
			
			// /ce <args> 2
			// /ce [args] 2
			else if (args.length == 3) {
				
				// /ce mute 2
				// /ce m 2
				if (args[0].toLowerCase().equals("mute") || args[0].toLowerCase().equals("m")) {
					
					// Three-argument mute is the timed form: args[1] is the target and args[2] the
					// duration in seconds.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						// if player is op or has all permission or mute permission
						if (!p.isOp() && !p.hasPermission("chateditor.*") && !p.hasPermission("chateditor.mute")) {
							// if someone who don't have permission try to use the command
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
						
						// if player is online
						} else if (p.getServer().getPlayer(args[1]) != null) {
							Player targetPlayer = p.getServer().getPlayer(args[1]);
							if(targetPlayer.getName().equals(args[1])) {
								if (!targetPlayer.getName().equals(p.getName())) {
									// A permanent mute blocks a timed one, but a running timed
									// mute does not; its map entries are replaced and the old task
									// stops on its next tick.
									if (!plugin.Muted.contains("Muted_players." + targetPlayer.getName())) {

										// Only plain digit strings of up to nine digits pass, so
										// negative, decimal and too long input is refused.
										if (Pattern.matches("[0-9]{1,9}", args[2])) {
											// Nine digits at most means the largest accepted value
											// is 999999999, below Integer.MAX_VALUE of 2147483647,
											// so parseInt cannot overflow here; leading zeros pass
											// too, so "007" gives 7.
											int seconds = Integer.parseInt(args[2]);
											// A value of 0 is stored too; the first tick takes it
											// below 0, which ends the mute.
											plugin.cooldownTime.put(targetPlayer.getName(), seconds);

											// counts the mute down once per second
											plugin.cooldownTask.put(targetPlayer.getName(), new BukkitRunnable() {
												public void run() {

													// The unmute commands remove the entry, and a new timed
													// mute puts a new task, so this one stops on its next
													// tick instead of counting a mute that is gone.
													if (!plugin.cooldownTime.containsKey(targetPlayer.getName()) || plugin.cooldownTask.get(targetPlayer.getName()) != this) {
														this.cancel();	return;
													}
													// Each tick subtracts one from the value kept in
													// cooldownTime rather than in a local counter, which
													// is what lets onChat show the seconds left.
													plugin.cooldownTime.put(targetPlayer.getName(), plugin.cooldownTime.get(targetPlayer.getName()) - 1);
													// Reaching 0 or less ends the mute; removing both
													// map entries before cancelling keeps the chat
													// listener from seeing a finished mute.
													if (plugin.cooldownTime.get(targetPlayer.getName()) <= 0) {
														plugin.cooldownTime.remove(targetPlayer.getName());
														plugin.cooldownTask.remove(targetPlayer.getName());
														// If a permanent mute was set while this countdown
														// ran, the end of the timed mute is not announced,
														// since the player stays muted.
														if (!plugin.Muted.contains("Muted_players." + targetPlayer.getName())) {
															targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been unmuted!");
														}

														this.cancel();
													}
												}
											});
											// runTaskTimer with a delay of 20 and a period of 20
											// ticks runs the task one second after the mute and
											// then every second at the normal 20 ticks per second.
											// Worked example: a 3-second mute stores 3, the ticks
											// make it 2, 1 and then 0, and the third tick removes
											// both entries and sends the unmute message.
											plugin.cooldownTask.get(targetPlayer.getName()).runTaskTimer(plugin, 20, 20);
											// The task was stored in cooldownTask before being
											// started, so the identity check inside run() already
											// sees itself as the current task on the first tick.
											targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been muted for " + seconds + " seconds by " + ChatColor.RED + p.getName() + ChatColor.GOLD + "!");
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GREEN + targetPlayer.getName() + " successfully muted for " + seconds + " seconds!");
										}	else {
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[2] + " is not a number!");
										}

									} else {
										p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + targetPlayer.getName() + " is already muted!");
									}

								}	else {
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You cannot mute yourself!");
								}

							}	else {
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[1] + " is not online!");
							}

						}	else {
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[1] + " is not online!");
						}
						
					// if a ConsoleCommandSender use the command
					} else {
						// The console timed mute follows the same steps without permission, bypass
						// or self checks; its task body matches the player version, so a change to
						// one belongs in the other too.
						if (plugin.getServer().getPlayer(args[1]) != null) {
							Player targetPlayer = plugin.getServer().getPlayer(args[1]);
							if(targetPlayer.getName().equals(args[1])) {
								if (!plugin.Muted.contains("Muted_players." + targetPlayer.getName())) {

									if (Pattern.matches("[0-9]{1,9}", args[2])) {
										int seconds = Integer.parseInt(args[2]);
										// Storing the count before creating the task means the
										// first tick already finds an entry to count down.
										plugin.cooldownTime.put(targetPlayer.getName(), seconds);

										// counts the mute down once per second
										plugin.cooldownTask.put(targetPlayer.getName(), new BukkitRunnable() {
											public void run() {

												if (!plugin.cooldownTime.containsKey(targetPlayer.getName()) || plugin.cooldownTask.get(targetPlayer.getName()) != this) {
													this.cancel();	return;}
												plugin.cooldownTime.put(targetPlayer.getName(), plugin.cooldownTime.get(targetPlayer.getName()) - 1);
												if (plugin.cooldownTime.get(targetPlayer.getName()) <= 0) {
													plugin.cooldownTime.remove(targetPlayer.getName());
													plugin.cooldownTask.remove(targetPlayer.getName());
													if (!plugin.Muted.contains("Muted_players." + targetPlayer.getName())) {
														targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been unmuted!");
													}
													this.cancel();
												}
											}
										});
										// Same one-second delay and period as the player path.
										plugin.cooldownTask.get(targetPlayer.getName()).runTaskTimer(plugin, 20, 20);
										targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been muted for " + seconds + " seconds by " + ChatColor.RED + "console!");
										System.out.println("[ChatEditor] " + targetPlayer.getName() + " successfully muted for " + seconds + " seconds!");
									} else {
										System.out.println("[ChatEditor] " + args[2] + " is not a number!");
									}

								} else {
									System.out.println("[ChatEditor] " + targetPlayer.getName() + " is already muted!");
								}

							} else {
								System.out.println("[ChatEditor] " + args[1] + " is not online!");
							}

						} else {
							System.out.println("[ChatEditor] " + args[1] + " is not online!");
						}

					}
					
				// /ce chat 2
				// /ce c 2
				} else if (args[0].toLowerCase().equals("chat") || args[0].toLowerCase().equals("c")) {
					
					// Three-argument chat sets another player's state: args[1] is on or off and
					// args[2] the target name, which must match an online player exactly.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						
						// /ce chat off <player>
						// /ce c off <player>
						if (args[1].toLowerCase().equals("off")) {
							// if player is online
							if (p.getServer().getPlayer(args[2]) != null) {
								Player targetPlayer = p.getServer().getPlayer(args[2]);
								if (targetPlayer.getName().equals(args[2])) {
									// if player is op or has all permission or chat player permission
									if (!p.isOp() && !p.hasPermission("chateditor.*") && !p.hasPermission("chateditor.chat.player")) {
										// if someone who don't have permission try to use the command
										p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
									} else if (p.isOp()) {
										// An op can turn off anyone's chat; a player passing only
										// through chateditor.* or chateditor.chat.player cannot do
										// it to targets that are op, have chateditor.* or hold
										// chateditor.chat.bypass.
										if (!Chat.contains(targetPlayer.getName())) {
											Chat.add(targetPlayer.getName());
											targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Your chat turned off by " + ChatColor.RED + p.getName() + ChatColor.GOLD + "!");
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + targetPlayer.getName() + "'s chat turned off!");
										} else {
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + targetPlayer.getName() + "'s chat is already off!");
										}
									} else if ((!targetPlayer.isOp()) && (!targetPlayer.hasPermission("chateditor.*")) && !targetPlayer.hasPermission("chateditor.chat.bypass")) {
										if (!Chat.contains(targetPlayer.getName())) {
											Chat.add(targetPlayer.getName());
											targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Your chat turned off by " + ChatColor.RED + p.getName() + ChatColor.GOLD + "!");
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + targetPlayer.getName() + "'s chat turned off!");
										} else {
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + targetPlayer.getName() + "'s chat is already off!");
										}
									} else {
										// Protected targets are named in the refusal, as with
										// mute.
										p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to turn off " + targetPlayer.getName() + "'s chat!");
									}
								} else {
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[2] + " is not online!");
								}
							} else {
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[2] + " is not online!");
							}
						}
						
						// /ce chat on <player>
						// /ce c on <player>
						if (args[1].toLowerCase().equals("on")) {
							// if player is online
							if (p.getServer().getPlayer(args[2]) != null) {
								// Turning chat back on has no bypass check, so any sender with the
								// permission can restore any player's chat.
								Player targetPlayer = p.getServer().getPlayer(args[2]);
								if (targetPlayer.getName().equals(args[2])) {
									// if player is op or has all permission or chat player permission
									if (!p.isOp() && !p.hasPermission("chateditor.*") && !p.hasPermission("chateditor.chat.player")) {
										// if someone who don't have permission try to use the command
										p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are not allowed to use this command!");
									} else if (Chat.contains(targetPlayer.getName())) {
										Chat.remove(targetPlayer.getName());
										targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Your chat turned on by " + ChatColor.RED + p.getName() + ChatColor.GOLD + "!");
										p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + targetPlayer.getName() + "'s chat is turned on!");
									} else {
										p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + targetPlayer.getName() + "'s chat is already on!");
									}
								} else {
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[2] + " is not online!");
								}
							} else {
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[2] + " is not online!");
							}
						}
						
					// if a ConsoleCommandSender use the command
					} else {
						// The console can turn any online player's chat off or on, with the same
						// exact-name rule and no bypass or permission check.
						if (args[1].toLowerCase().equals("off")) {
							if (plugin.getServer().getPlayer(args[2]) != null) {
								Player targetPlayer = plugin.getServer().getPlayer(args[2]);
								if (targetPlayer.getName().equals(args[2])) {
									if (targetPlayer.getName().equals(args[2])) {
										if (!Chat.contains(targetPlayer.getName())) {
											Chat.add(targetPlayer.getName());
											targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Your chat turned off by " + ChatColor.RED + "console!");
											System.out.println("[ChatEditor] " + targetPlayer.getName() + "'s chat turned off!");
										} else {
											System.out.println("[ChatEditor] " + targetPlayer.getName() + "'s chat is already off!");
										}
									}
								} else {
									System.out.println("[ChatEditor] " + args[2] + " is not online!");
								}
							} else {
								System.out.println("[ChatEditor] " + args[2] + " is not online!");
							}
						}
						// The on test is a separate if, not an else, so it is evaluated after the
						// off branch whatever that branch did.
						if (args[1].toLowerCase().equals("on")) {
							if (plugin.getServer().getPlayer(args[2]) != null) {
								Player targetPlayer = plugin.getServer().getPlayer(args[2]);
								if (targetPlayer.getName().equals(args[2])) {
									if (Chat.contains(targetPlayer.getName())) {
										Chat.remove(targetPlayer.getName());
										targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Your chat turned on by " + ChatColor.RED + "console!");
										System.out.println("[ChatEditor] " + targetPlayer.getName() + "'s chat is turned on!");
									} else {
										System.out.println("[ChatEditor] " + targetPlayer.getName() + "'s chat is already on!");
									}
								} else {
									System.out.println("[ChatEditor] " + args[2] + " is not online!");
								}
							} else {
								System.out.println("[ChatEditor] " + args[2] + " is not online!");
							}
						}
					}
					
				// /ce <wrong command> 2
				// /ce [wrong command] 2
				} else {
					
					// Unknown three-argument subcommands get the same chateditor.* based reply as
					// the shorter forms.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						
						if (p.hasPermission("chateditor.*")) {
							
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " +ChatColor.DARK_AQUA + "Unknown command. Use "+ ChatColor.AQUA + "/ce help" + ChatColor.DARK_AQUA +" for command list.");
						}	else {
							
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " +ChatColor.RED + "You are not allowed to use this command!");
						}
					}
					// if a ConsoleCommandSender use the command
					else {
						System.out.println("[ChatEditor] Unknown command. Use /ce help for command list.");
					}
				}
			}
			
			//--------------------------------------- /ce <args> 3
			
			// /ce <args> 3
			// /ce [args] 3
			else if (args.length > 3) {
				
				// /ce <wrong command> 3
				// /ce [wrong command] 3
				if (!args[0].toLowerCase().equals("mute") && !args[0].toLowerCase().equals("m")) {
					// With more than three arguments only mute and m are recognized; every other
					// first word gets the unknown-command handling.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						
						if (p.hasPermission("chateditor.*")) {
							
							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " +ChatColor.DARK_AQUA + "Unknown command. Use "+ ChatColor.AQUA + "/ce help" + ChatColor.DARK_AQUA +" for command list.");
							
						}	else {

							p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " +ChatColor.RED + "You are not allowed to use this command!");
							
						}
					} else {

						System.out.println("[ChatEditor] Unknown command. Use /ce help for command list.");
					}
					
				}	else {
					// /ce mute 3
					// /ce m 3
					
					if (sender instanceof Player) {
						// This is the reasoned mute, /ce mute <player> reason|r <words...>; its
						// target checks follow the timed mute, and like the two-argument mute it
						// is permanent and stored in Muted.
						Player p = (Player) sender;
						// if player is op or has all permission or mute permission
						if (p.isOp() || (p.hasPermission("chateditor.*")) || p.hasPermission("chateditor.mute")) {
							
							// if player is online
							if (p.getServer().getPlayer(args[1]) != null) {
								Player targetPlayer = p.getServer().getPlayer(args[1]);
								if(targetPlayer.getName().equals(args[1])) {
									if (!targetPlayer.getName().equals(p.getName())) {
										// if player has not before muted
										if (!plugin.Muted.contains("Muted_players." + targetPlayer.getName())) {
											// /ce mute [player] reason
											if (args[2].toLowerCase().equals("reason") || args[2].toLowerCase().equals("r")) {
												// Worked example: arguments mute, Bob, r, spam,
												// links give words = 5 - 3 = 2; the first pass
												// appends "spam " and the last, where index equals
												// args.length - 1, appends "links" alone, so the
												// message is "spam links" with no trailing space.
												String message = "";
												int index = 3;
												
												int words = args.length - index;
												
												// join the remaining arguments with spaces
												for (int i = 0; i < words; i++) {
													if (index != args.length - 1) {
														message = message + args[index] + " ";    			
													} else {
														message = message + args[index];
														
													}
													
													index++;
												}
												// The reason goes under the key Reason, while
												// two-argument mutes write an empty reason; either
												// way the Muted_players.<name> path exists, which is
												// what onChat and unmute look at.
												plugin.Muted.set("Muted_players." + targetPlayer.getName() + ".Reason", message);
												plugin.Muted.saveConfig();
												
												p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GREEN + targetPlayer.getName() + " successfully muted!");
												p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Reason: " + ChatColor.RED + message + ".");
												// Both the target and the sender see the reason,
												// with a period added after it.
												targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been muted by " + ChatColor.RED + p.getName() + ChatColor.GOLD + "!");
												targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Reason: " + ChatColor.RED + message + ".");
												return true;
											}	else {
												// Any third word other than reason or r leads here,
												// so a number in that position followed by more
												// words does not start a timed mute.
												p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.DARK_AQUA + "Usage: " + ChatColor.AQUA + "/ce mute [player] [seconds]");
												p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.DARK_AQUA + "or: " + ChatColor.AQUA + "/ce mute [player] [reason] <reason>");
												
											}

										}	else {
											p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + targetPlayer.getName() + " is already muted!");
										}
										
									}	else {
										p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You cannot mute yourself!");
									}
									
								}	else {
									p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[1] + " is not online!");
								}
								
							}  else {
								p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + args[1] + " is not online!");
							}
						}

					}  else {
						// if player is online
						if (plugin.getServer().getPlayer(args[1]) != null) {
							// The console reasoned mute joins the words the same way and skips the
							// permission and self checks.
							Player targetPlayer = plugin.getServer().getPlayer(args[1]);
							if(targetPlayer.getName().equals(args[1])) {
								// if player has not before muted
								if (!plugin.Muted.contains("Muted_players." + targetPlayer.getName())) {
									// /ce mute [player] reason
									if (args[2].toLowerCase().equals("reason") || args[2].toLowerCase().equals("r")) {
										String message = "";
										int index = 3;
										
										int words = args.length - index;
										
										// join the remaining arguments with spaces
										for (int i = 0; i < words; i++) {
											if (index != args.length - 1) {
												message = message + args[index] + " ";    			
											} else {
												message = message + args[index];
												
											}
											
											index++;
										}
										// save reason to file
										plugin.Muted.set("Muted_players." + targetPlayer.getName() + ".Reason", message);
										plugin.Muted.saveConfig();
										// The console confirmation does not include the target's
										// name, unlike the player path.
										System.out.println("[ChatEditor] successfully muted!");
										System.out.println("[ChatEditor] Reason: " + message + ".");
										targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "You have been muted by " + ChatColor.RED + "console" + ChatColor.GOLD + "!");
										targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.GOLD + "Reason: " + ChatColor.RED + message + ".");
										return true;
									}	else {
										System.out.println("[ChatEditor] Usage: /ce mute [player] [seconds]");
										System.out.println("[ChatEditor] or: /ce mute [player] [reason] <reason>");
										
									}

								}	else {
									System.out.println("[ChatEditor] " + targetPlayer.getName() + " is already muted!");
								}
								
							}	else {
								System.out.println("[ChatEditor] " + args[1] + " is not online!");
							}
							
						}  else {
							System.out.println("[ChatEditor] " + args[1] + " is not online!");
						}
						
					}
					
				}
			}
			
		}// if the commands is /ce command
		// Every path ends in true, including refusals and usage replies, so Bukkit never prints
		// the command's own usage text for this command.
		return true;
	}
	
	//--------------------------------------- mute/chat hidder

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		// The checks run in order and none returns early; the conditions make the first three
		// exclusive, so a player gets at most one of those replies, while the timed-mute check
		// below can still add its own.
		Player p = e.getPlayer();

		//--------------------------------------- mute

		if (Mute.contains("Muted") && (!p.isOp())) {
			
			// Ops bypass only the server-wide disable; while chat is disabled the chat-off and
			// permanent-mute checks below are skipped for everyone, so an op can then talk even
			// with a permanent mute or with chat turned off, though a timed mute still blocks
			// them.
			e.setCancelled(true);
			p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You can't use the chat since the chat is disabled!");
		}

		// Turning chat off also stops the player's own messages, not only the ones they receive.
		if (Chat.contains(p.getName()) && !Mute.contains("Muted")) {
			
			e.setCancelled(true);
			p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "Your chat is turned off!");
		}

		// The permanent-mute reply appears only when neither reply above applies, so a muted
		// player with chat off hears about their chat being off instead.
		if (plugin.Muted.contains("Muted_players." + p.getName()) && !Mute.contains("Muted")  && !Chat.contains(p.getName())) {
			
			e.setCancelled(true);
			p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You are muted!");
		}

		// A timed mute lives only in cooldownTime, keyed by the player's name, and is ignored when
		// a permanent mute already answered above. It is read once, since the timer may remove it
		// meanwhile on the main thread.
		Integer left = plugin.cooldownTime.get(p.getName());
		if (left != null && !plugin.Muted.contains("Muted_players." + p.getName())) {
			
			e.setCancelled(true);
			// Worked example: with 5 left the reply says "5 seconds" and with 1 it says "1
			// second"; a stored 0, possible between a zero-second mute and its first tick, cancels
			// the message with no reply.
			if (left > 1)
				p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You can chat in " + left + " seconds.");
			if (left == 1) 
				p.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "ChatEditor" + ChatColor.AQUA + "] " + ChatColor.RED + "You can chat in " + left + " second.");
			
		}

	}

	//--------------------------------------- chat hidder

	@EventHandler
	public void chatEvent(PlayerChatEvent e) {
		// Removes each chat-off player from the recipient set of every synchronous chat event, so
		// they stop seeing others' messages; their own sending is blocked in onChat.
		for (String c : Chat) {
			
			// The lookup is by exact name; a stored name with no online player is skipped.
			Player p = plugin.getServer().getPlayerExact(c);
			if (p == null) {
				continue;
			}
			// Changing getRecipients decides who this one message is delivered to; the event
			// itself still goes ahead for everyone else.
			e.getRecipients().remove(p);
		}
	}
}
