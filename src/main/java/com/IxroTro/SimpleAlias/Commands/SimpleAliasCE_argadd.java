/*
 * Handles the argadd command, which stores a space-joined argument string for an existing alias
 * and turns its UseArgs flag on. Players need the SimpleAlias.argadd permission and at least two
 * arguments: the alias name, then the argument words. The alias is matched case-insensitively
 * under Aliases. The reply is green for a first assignment and gold when earlier arguments are
 * replaced.
 */
package com.IxroTro.SimpleAlias.Commands;

import com.IxroTro.SimpleAlias.SimpleAlias;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class SimpleAliasCE_argadd implements CommandExecutor {
	SimpleAlias plugin;
	public SimpleAliasCE_argadd(SimpleAlias plugin) {
		this.plugin = plugin;
		}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
		Player player = (Player) sender;
		String prefix = plugin.prefix;
		if(cmd.getName().equalsIgnoreCase("argadd")) {
			
			//More than one argument
			if(args.length > 1) {
				// The argument count is checked first, so with one or no arguments even a player
				// without permission gets the usage reply.
				if(player.hasPermission("SimpleAlias.argadd")) {
					String aliasName = args[0];
					Configuration config = plugin.getConfig(); //Get config file
					if(!aliasName.contains("/")) { //If alias name doesn't include '/' prefix gets added
						aliasName = "/" + aliasName;
						}
					Boolean exists = false;
					// Case-insensitive existence check. The paths below are built from the stored
					// key, not the typed name.
					String target = aliasName;
					for(String var : config.getConfigurationSection("Aliases").getKeys(false)) {
						if(var.equalsIgnoreCase(aliasName)) { //Check if alias already exists.
							exists = true;
							target = var;
							}
						}
					String arguments = "";
					// Joins args[1] through the last argument with single spaces, so 'argadd home
					// <player> <world>' stores '<player> <world>'.
					for(int i = 1; i <= args.length; i++) {
						if(!(i == args.length)) {
							if(i == args.length - 1) {
								arguments += args[i];
								}
							else {
								arguments += args[i] + " ";
								}
							}
						}
					if(exists == true) {
						// Both branches write the same values; the null check only picks the
						// reply's colour and wording.
						if(config.getString("Aliases."+ target +".Arguments") == null) {
							config.set("Aliases."+ target +".Arguments", arguments); //Sets the required arguments
							config.set("Aliases."+ target +".UseArgs", true);
							plugin.saveConfig(); //Saves the config file
							// Replies name the alias as typed after slash normalisation, not with
							// the stored key's casing.
							player.sendMessage(prefix + ChatColor.GREEN + "The arguments of the alias '" + aliasName + "' are now '" + arguments + "'.");
							return true;
							}
						else {
							config.set("Aliases."+ target +".Arguments", arguments); //Sets the required arguments
							config.set("Aliases."+ target +".UseArgs", true);
							plugin.saveConfig(); //Saves the config file
							player.sendMessage(prefix + ChatColor.GOLD + "The arguments of the alias '" + aliasName + "' changed to '" + arguments + "'.");
							return true;
							}
						}
					else {
						player.sendMessage(prefix + ChatColor.RED + "The alias '" + aliasName + "' doesn't exist!");
						return true;
						}
					}
				else {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
					}
				}
			else {
				player.sendMessage(ChatColor.RED + "Invalid usage!");
				return false;
				}
			}
		}
		else {
			System.out.println("Command can't be run by console!");
			return true;
			}
	// Reached only when the command name is not argadd.
	return false;
	}
	}
