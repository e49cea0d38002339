/*
 * Handles the alset command, which lets a player with the SimpleAlias.set permission change one
 * setting of an existing alias in the plugin config and save it. The alias is looked up
 * case-insensitively under the Aliases section, and the matched stored key builds every config
 * path. With exactly three arguments the second picks a flag: -c, -a, -aa, -p and -do store a
 * boolean read from the third, while -dm stores text as the disable message. With more than three
 * arguments only -dm is accepted, and console senders are refused.
 */
package com.IxroTro.SimpleAlias.Commands;

import com.IxroTro.SimpleAlias.SimpleAlias;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class SimpleAliasCE_alset implements CommandExecutor {
	/**
	 * Plugin instance given at construction; it supplies the shared config, its save call and the
	 * chat prefix.
	 */
	SimpleAlias plugin;
	public SimpleAliasCE_alset(SimpleAlias plugin) {
		this.plugin = plugin;
		}
	
	/**
	 * Returns false only for invalid usage or an unmatched command name, which lets Bukkit show
	 * the command's usage text; denials, missing aliases and successes return true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
		Player player = (Player) sender;
		String prefix = plugin.prefix;
		if(cmd.getName().equalsIgnoreCase("alset")) {
			
			// Permission is checked before the argument count, so a player without it gets the
			// denial even with malformed arguments.
			if(player.hasPermission("SimpleAlias.set")) {
				//Three arguments
				if(args.length == 3) {
				String aliasName = args[0];
				Configuration config = plugin.getConfig(); //Get config file
				// Only a name with no slash anywhere gets one prepended, so 'home' becomes '/home'
				// while 'a/b' stays as it is.
				if(!aliasName.contains("/")) { //If alias name doesn't include '/' prefix gets added
					aliasName = "/" + aliasName;
					}
				String target = "";
				Boolean exists = false;
				// Every key is compared, so if several stored keys differ only in case, the last
				// one iterated becomes the target.
				for(String var : config.getConfigurationSection("Aliases").getKeys(false)) {
					if(var.equalsIgnoreCase(aliasName)) { //Check if alias already exists.
						exists = true;
						target = var;
						}
					}
				
				// A missing alias is reported before the flag or the value is checked.
				if(exists == true) {
					Boolean enable = false;
						Boolean rightArg = false;
						// The third argument must read true or false, ignoring case, unless the
						// flag is -dm. Anything else is rejected as invalid usage.
						if(args[2].equalsIgnoreCase("true") || args[2].equalsIgnoreCase("false") || args[1].equalsIgnoreCase("-dm")) {
							rightArg = true;
							}
						if(rightArg == true) {
							// Any value other than true, including false, leaves enable false; for
							// -dm the value is free text and enable is not used.
							if(args[2].equalsIgnoreCase("true")) {
								enable = true;
								}
							
							// Each flag branch writes one boolean key under the alias, saves, and
							// reports the new state; flags are tested in turn and the first match
							// returns.
							if(args[1].equalsIgnoreCase("-c")) {
								config.set("Aliases."+ target +".ExecuteAsConsole", enable); //Saves it into config
								plugin.saveConfig(); //Saves the config file
								if(enable == true) {
									player.sendMessage(prefix + ChatColor.GREEN + "The alias '" + target + "' will be executed as console.");
									}
								else {
									player.sendMessage(prefix + ChatColor.GREEN + "The alias '" + target + "' won't longer be executed as console."); 
									}
								return true;
								}
							if(args[1].equalsIgnoreCase("-a")) {
								config.set("Aliases."+ target +".UseArgs", enable); //Saves it into config
								plugin.saveConfig(); //Saves the config file
								if(enable == true) {
									player.sendMessage(prefix + ChatColor.GREEN + "The alias '" + target + "' will now use arguments.");
									}
								else {
									player.sendMessage(prefix + ChatColor.GREEN + "The alias '" + target + "' won't longer use arguments."); 
									}
								return true;
								}
							if(args[1].equalsIgnoreCase("-aa")) {
								config.set("Aliases."+ target +".AlwaysUseArgs", enable); //Saves it into config
								plugin.saveConfig(); //Saves the config file
								if(enable == true) {
									player.sendMessage(prefix + ChatColor.GREEN + "The alias '" + target + "' will now always use arguments.");
									}
								else {
									player.sendMessage(prefix + ChatColor.GREEN + "The alias '" + target + "' won't longer always use arguments."); 
									}
								return true;
								}
							if(args[1].equalsIgnoreCase("-p")) {
								config.set("Aliases."+ target +".Permissions", enable); //Saves it into config
								plugin.saveConfig(); //Saves the config file
								if(enable == true) {
									player.sendMessage(prefix + ChatColor.GREEN + "The alias '" + target + "' will now use permissions.");
									}
								else {
									player.sendMessage(prefix + ChatColor.GREEN + "The alias '" + target + "' won't longer use permissions."); 
									}
								return true;
								}
							if(args[1].equalsIgnoreCase("-do")) {
								config.set("Aliases."+ target +".DisableOrigin", enable); //Saves it into config
								plugin.saveConfig(); //Saves the config file
								if(enable == true) {
									player.sendMessage(prefix + ChatColor.GREEN + "The origin command of the alias '" + target + "' is now disabled.");
									}
								else {
									player.sendMessage(prefix + ChatColor.GREEN + "The origin command of the alias '" + target + "' is no longer disabled."); 
									}
								return true;
								}
							// With exactly three arguments the loop below collects only args[2],
							// so 'alset home -dm Nope' stores 'Nope'.
							if(args[1].equalsIgnoreCase("-dm")) {
								String message = "";
								// Index i runs up to args.length, but the guard skips that last
								// value, so words 2 through length-1 are joined with single spaces
								// and no trailing space.
								for(int i = 2; i <= args.length; i++) {
									if(!(i == args.length)) {
										if(i == args.length - 1) {
											message += args[i];
											}
										else {
											message += args[i] + " ";
											}
										}
									}
								config.set("Aliases."+ target +".DisableMessage", message);
								plugin.saveConfig(); //Saves the config file
								player.sendMessage(prefix + ChatColor.GREEN + "The disable message of the alias '" + target + "' has been changed.");
								return true;
								}
							// Reached when the value is true or false but the flag is none of the
							// known ones.
							player.sendMessage(ChatColor.RED + "Invalid usage!");
							return false;
							}
						else {
							player.sendMessage(ChatColor.RED + "Invalid usage!");
							return false;
							}
					}
				else {
					player.sendMessage(prefix + ChatColor.RED + "The alias '" + aliasName + "' doesn't exist.");
					return true;
					}
				}
			
			//More than three arguments
			else if(args.length >= 3) {
				// Only reached with four or more arguments, since exactly three is handled above;
				// here a multi-word -dm message is the only valid form.
				String aliasName = args[0];
				Configuration config = plugin.getConfig(); //Get config file
				if(!aliasName.contains("/")) { //If alias name doesn't include '/' prefix gets added
					aliasName = "/" + aliasName;
					}
				String target = "";
				Boolean exists = false;
				for(String var : config.getConfigurationSection("Aliases").getKeys(false)) {
					if(var.equalsIgnoreCase(aliasName)) { //Check if alias already exists.
						exists = true;
						target = var;
						}
					}
				
				if(exists == true) {
					if(args[1].equalsIgnoreCase("-dm")) {
						String message = "";
						// Example: args home, -dm, Not, allowed yields the message 'Not allowed'.
						for(int i = 2; i <= args.length; i++) {
							if(!(i == args.length)) {
								if(i == args.length - 1) {
									message += args[i];
									}
								else {
									message += args[i] + " ";
									}
								}
							}
						config.set("Aliases."+ target +".DisableMessage", message);
						plugin.saveConfig(); //Saves the config file
						player.sendMessage(prefix + ChatColor.GREEN + "The disable message of the alias '" + target + "' has been changed.");
						return true;
						}
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					return false;
					}
				else {
					player.sendMessage(prefix + ChatColor.RED + "The alias '" + aliasName + "' doesn't exist.");
					return true;
					}
				}
			else {
				player.sendMessage(ChatColor.RED + "Invalid usage!");
				return false;
				}
			}
			else {
				player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
				return true;
				}
			}
		}
		else {
			// Console senders get this on standard output instead of a chat reply.
			System.out.println("Command can't be run by console!");
			return true;
			}
	// Reached only when the command name is not alset.
	return false;
	}
	}
