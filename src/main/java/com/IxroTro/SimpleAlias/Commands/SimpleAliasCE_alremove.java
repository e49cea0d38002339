/*
 * Handles the alremove command, which deletes one alias entry from the plugin config. The typed
 * name gets a leading slash and is matched case-insensitively against the keys under Aliases. The
 * matching key as stored is then removed and the config saved.
 */
package com.IxroTro.SimpleAlias.Commands;

import com.IxroTro.SimpleAlias.SimpleAlias;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class SimpleAliasCE_alremove implements CommandExecutor {

    SimpleAlias plugin;

    public SimpleAliasCE_alremove(SimpleAlias plugin) {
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

        if (cmd.getName().equalsIgnoreCase("alremove")) {
            // Exactly one argument is required; any other count gets the invalid usage note and
            // Bukkit's usage text.
            if (args.length == 1) {
                if (player.hasPermission("SimpleAlias.remove")) {
                    String alias = args[0];
                    Configuration config = plugin.getConfig();
                    if (!alias.contains("/")) {
                        alias = "/" + alias;
                    }
                    Boolean exists = false;
                    // Config keys are case-sensitive, so remember the key as it is stored
                    String target = alias;
                    for (String sub : config.getConfigurationSection("Aliases").getKeys(false)) {
                        if (sub.equalsIgnoreCase(alias)) {
                            exists = true;
                            target = sub;
                        }
                    }
                    if (exists) {
                        // The message is built before the section is cleared, since the Command
                        // value can't be read afterwards; it names the alias as typed.
                        player.sendMessage(prefix + ChatColor.GREEN + "The Alias '" + alias + "' for the command '" + config.getString("Aliases." + target + ".Command") + "' has been removed.");
                        config.set("Aliases." + target, null);
                        // Writes the removal to the config file so it lasts past a reload or
                        // restart.
                        plugin.saveConfig();
                        return true;
                    } else {
                        player.sendMessage(prefix + ChatColor.RED + "The alias '" + alias + "' doesn't exist.");
                        return true;
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
                    return true;
                }
            } else {
                player.sendMessage(ChatColor.RED + "Invalid usage!");
                return false;
            }
        }
        return false;
    }
}
