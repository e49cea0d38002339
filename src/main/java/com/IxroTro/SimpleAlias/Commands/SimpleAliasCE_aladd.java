/*
 * Handles the aladd command, which lets a player with SimpleAlias.add register a new alias for a
 * command in the plugin config. Both arguments are given a leading slash. The alias is checked
 * case-insensitively against the keys under Aliases. If it is free, a new entry with all flags off
 * and a default disable message is written and saved to disk.
 */
package com.IxroTro.SimpleAlias.Commands;

import com.IxroTro.SimpleAlias.SimpleAlias;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class SimpleAliasCE_aladd implements CommandExecutor {

    /**
     * Shared plugin instance, read for its chat prefix and its config.
     */
    SimpleAlias plugin;

    public SimpleAliasCE_aladd(SimpleAlias plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            System.out.println("Command can't be run by console!");
            return true;
        }
        Player player = (Player) sender;
        String prefix = plugin.prefix;

        if (cmd.getName().equalsIgnoreCase("aladd")) {
            if (args.length == 2) {
                if (player.hasPermission("SimpleAlias.add")) {
                    final Configuration config = plugin.getConfig();
                    String command = args[0];
                    String alias = args[1];
                    // A slash is added only when the argument contains none anywhere, so "spawn"
                    // becomes "/spawn" while "/spawn" is kept as is.
                    if (!command.contains("/")) {
                        command = "/" + command;
                    }
                    if (!alias.contains("/")) {
                        alias = "/" + alias;
                    }
                    Boolean exists = false;
                    // Matching ignores case, so "/Home" counts as taken when "/home" is already
                    // stored; the new key keeps the case the player typed.
                    for (String sub : config.getConfigurationSection("Aliases").getKeys(false)) {
                        if (sub.equalsIgnoreCase(alias)) {
                            exists = true;
                        }
                    }
                    if (!exists) {
                        config.set("Aliases." + alias + ".Command", command);
                        config.set("Aliases." + alias + ".UseArgs", false);
                        config.set("Aliases." + alias + ".AlwaysUseArgs", false);
                        config.set("Aliases." + alias + ".ExecuteAsConsole", false);
                        config.set("Aliases." + alias + ".Permissions", false);
                        config.set("Aliases." + alias + ".DisableOrigin", false);
                        config.set("Aliases." + alias + ".DisableMessage", "&cPlease use %alias%.");
                        // Writes the in-memory config to the plugin's config file so the alias
                        // survives a restart.
                        plugin.saveConfig();
                        player.sendMessage(prefix + ChatColor.GREEN + "The command '" + command + "' has now the alias '" + alias + "'.");
                        return true;
                    } else {
                        player.sendMessage(prefix + ChatColor.RED + "The Alias '" + alias + "' already exists!");
                        return true;
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
                    return true;
                }
            } else {
                player.sendMessage(ChatColor.RED + "Invalid usage!");
                // Returning false lets Bukkit show the usage text declared for the command.
                return false;
            }
        }
        return false;
    }
}
