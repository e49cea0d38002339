package com.IxroTro.SimpleAlias.Commands;

import com.IxroTro.SimpleAlias.SimpleAlias;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

/**
 * Handles /argremove: deletes the stored arguments of an alias and switches UseArgs off.
 */
public class SimpleAliasCE_argremove implements CommandExecutor {
	public SimpleAliasCE_argremove(SimpleAlias plugin) {
		this.plugin = plugin;
		}
	SimpleAlias plugin;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
		Player player = (Player) sender;
		String prefix = plugin.prefix;
		if(cmd.getName().equalsIgnoreCase("argremove")) {
			
			//One argument
			if(args.length == 1) {
				if(player.hasPermission("SimpleAlias.argremove")) {
					String aliasName = args[0];
					Configuration config = plugin.getConfig(); //Get config file
					if(!aliasName.contains("/")) { //If alias name doesn't include '/' prefix gets added
						aliasName = "/" + aliasName;
						}
					Boolean exists = false;
					Boolean hasargs = false;
					// Config keys are case-sensitive, so remember the key as it is stored
					String target = aliasName;
					for(String var : config.getConfigurationSection("Aliases").getKeys(false)) {
						if(var.equalsIgnoreCase(aliasName)) { //Check if alias already exists.
							exists = true;
							target = var;
							// Arguments count as present only when a string is stored under the
							// stored key.
							if(!(config.getString("Aliases."+ target +".Arguments") ==  null)) { //If alias has arguments
								hasargs = true;
								}
							}
						}
					if(exists == true) {
						if(hasargs == true) {
							// Setting a path to null removes the key from a Bukkit configuration,
							// so a later argadd reports a first set again.
							config.set("Aliases."+ target +".Arguments", null); //Removes the arguments
							config.set("Aliases."+ target +".UseArgs", false);
							plugin.saveConfig(); //Saves the config file
							player.sendMessage(prefix + ChatColor.GREEN + "The arguments of the alias '" + aliasName + "' have been removed.");
							return true;
							}
						else {
							player.sendMessage(prefix + ChatColor.RED + "The alias '" + aliasName + "' doesn't have any arguments.");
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
	return false;
	}
	}
