/*
 * Handles the allist command, which sends a player one chat message listing each key directly
 * under Aliases together with the command it stands for.
 */
package com.IxroTro.SimpleAlias.Commands;

import com.IxroTro.SimpleAlias.SimpleAlias;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class SimpleAliasCE_allist implements CommandExecutor {

    SimpleAlias plugin;

    public SimpleAliasCE_allist(SimpleAlias plugin) {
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

        if (cmd.getName().equalsIgnoreCase("allist")) {
            if (args.length == 0) {
                if (player.hasPermission("SimpleAlias.list")) {
                    Configuration config = plugin.getConfig();
                    // With no aliases stored, the loop adds nothing and only this header line is
                    // sent.
                    String message = prefix + ChatColor.GRAY + "Aliases:";
                    // getKeys(false) returns only the alias names, not their nested settings such
                    // as Command or UseArgs.
                    for (String sub : config.getConfigurationSection("Aliases").getKeys(false)) {
                        String alias = sub;
                        // Read with the key as stored, so the lookup matches its case exactly; a
                        // missing Command is concatenated as the text null.
                        String origin = config.getString("Aliases." + alias + ".Command");
                        // Each alias adds one line to the same string, so the whole list arrives
                        // as a single message.
                        message = message + "\n" + ChatColor.GOLD + " • "
                                + ChatColor.YELLOW + "Alias: " + ChatColor.WHITE + alias
                                + ChatColor.DARK_GRAY + ChatColor.BOLD + " ∫ "
                                + ChatColor.YELLOW + "Command: " + ChatColor.WHITE + origin;
                    }
                    player.sendMessage(message);
                    return true;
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
