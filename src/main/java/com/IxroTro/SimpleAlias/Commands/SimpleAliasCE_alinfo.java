/*
 * Handles the alinfo command, which shows a player every stored setting of one alias in a single
 * formatted chat message. The alias name gets a leading slash and is matched case-insensitively
 * against the keys under Aliases. The stored key is then used for all reads and shown in the
 * output.
 */
package com.IxroTro.SimpleAlias.Commands;

import com.IxroTro.SimpleAlias.SimpleAlias;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class SimpleAliasCE_alinfo implements CommandExecutor {

    SimpleAlias plugin;

    public SimpleAliasCE_alinfo(SimpleAlias plugin) {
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

        if (cmd.getName().equalsIgnoreCase("alinfo")) {
            if (player.hasPermission("SimpleAlias.info")) {
                // The permission is checked before the argument count here, so a player without
                // SimpleAlias.info gets the permission message even for wrong usage.
                if (args.length == 1) {
                    String alias = args[0];
                    Configuration config = plugin.getConfig();
                    if (!alias.contains("/")) {
                        alias = "/" + alias;
                    }
                    // Holds the key as stored, which may differ in case from what was typed; it is
                    // only used once a match has set exists.
                    String target = "";
                    Boolean exists = false;
                    for (String sub : config.getConfigurationSection("Aliases").getKeys(false)) {
                        if (sub.equalsIgnoreCase(alias)) {
                            exists = true;
                            target = sub;
                        }
                    }
                    if (exists) {
                        String argus = "";
                        String perms = "";
                        // The Arguments line is added only when the alias has that key; otherwise
                        // argus stays empty and nothing is shown.
                        if (config.getString("Aliases." + target + ".Arguments") != null) {
                            argus = "\n" + ChatColor.GRAY + " • " + ChatColor.BLUE + "Arguments: " + ChatColor.WHITE + "'" + config.getString("Aliases." + target + ".Arguments") + "'";
                        }
                        perms = "\n" + ChatColor.GRAY + " • " + ChatColor.BLUE + "Permissions: " + ChatColor.WHITE + config.getBoolean("Aliases." + target + ".Permissions");
                        // When permissions are on, the node the alias needs is shown: the stored
                        // key with every slash removed, so "/Home" gives SimpleAlias.command.Home.
                        if (config.getBoolean("Aliases." + target + ".Permissions")) {
                            perms = perms + " " + ChatColor.DARK_GRAY + ChatColor.BOLD + " ∫ " + ChatColor.YELLOW + "SimpleAlias.command." + target.replace("/", "");
                        }
                        // Each setting is its own line; the Arguments line follows the Command
                        // line and perms is appended to the ExecuteAsConsole line. The disable
                        // message is shown as it would look, with & turned into the § colour code
                        // and %alias% replaced by the stored key.
                        String msg = prefix + ChatColor.AQUA + "Detailed information for alias '" + target + "':" + "\n" +
                                ChatColor.GRAY + " • " + ChatColor.BLUE + "Command: " + ChatColor.WHITE + config.getString("Aliases." + target + ".Command") + argus + "\n" +
                                ChatColor.GRAY + " • " + ChatColor.BLUE + "UseArgs: " + ChatColor.WHITE + config.getBoolean("Aliases." + target + ".UseArgs") + "\n" +
                                ChatColor.GRAY + " • " + ChatColor.BLUE + "AlwaysUseArgs: " + ChatColor.WHITE + config.getBoolean("Aliases." + target + ".AlwaysUseArgs") + "\n" +
                                ChatColor.GRAY + " • " + ChatColor.BLUE + "ExecuteAsConsole: " + ChatColor.WHITE + config.getBoolean("Aliases." + target + ".ExecuteAsConsole") + perms + "\n" +
                                ChatColor.GRAY + " • " + ChatColor.BLUE + "DisableOrigin: " + ChatColor.WHITE + config.getBoolean("Aliases." + target + ".DisableOrigin") + "\n" +
                                ChatColor.GRAY + " • " + ChatColor.BLUE + "DisableMessage: " + ChatColor.WHITE + "'" + config.getString("Aliases." + target + ".DisableMessage").replace("&", "§").replace("%alias%", target) + ChatColor.WHITE + "'";
                        player.sendMessage(msg);
                        return true;
                    } else {
                        player.sendMessage(prefix + ChatColor.RED + "The alias '" + alias + "' doesn't exist.");
                        return true;
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "Invalid usage!");
                    // False makes Bukkit print the command's usage text after the invalid usage
                    // note.
                    return false;
                }
            } else {
                player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
                return true;
            }
        }
        return false;
    }
}
