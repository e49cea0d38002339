/*
 * Handles the alchange command, which renames an existing alias to a new name while keeping the
 * settings it holds. Both names get a leading slash, and the old name is looked up
 * case-insensitively to find the key as stored. The new name must not match any existing key. The
 * settings are read from the old key, the old section is deleted, the same values are written
 * under the new key, and the config is saved.
 */
package com.IxroTro.SimpleAlias.Commands;

import com.IxroTro.SimpleAlias.SimpleAlias;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class SimpleAliasCE_alchange implements CommandExecutor {

    SimpleAlias plugin;

    public SimpleAliasCE_alchange(SimpleAlias plugin) {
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

        if (cmd.getName().equalsIgnoreCase("alchange")) {
            // Two or more arguments are accepted; anything after the second is ignored.
            if (args.length > 1) {
                if (player.hasPermission("SimpleAlias.change")) {
                    final Configuration config = plugin.getConfig();
                    String oldAlias = args[0];
                    String newAlias = args[1];
                    if (!oldAlias.contains("/")) {
                        oldAlias = "/" + oldAlias;
                    }
                    if (!newAlias.contains("/")) {
                        newAlias = "/" + newAlias;
                    }
                    Boolean exists = false;
                    // Tracks whether the new name already matches a key in any case.
                    Boolean newexists = false;
                    // Config keys are case-sensitive, so remember the key as it is stored
                    String oldTarget = oldAlias;
                    for (String sub : config.getConfigurationSection("Aliases").getKeys(false)) {
                        if (sub.equalsIgnoreCase(oldAlias)) {
                            exists = true;
                            oldTarget = sub;
                        }
                    }
                    // Because this check also sees the old key, a rename that only changes case,
                    // such as "/home" to "/HOME", is refused as already existing.
                    for (String sub : config.getConfigurationSection("Aliases").getKeys(false)) {
                        if (sub.equalsIgnoreCase(newAlias)) {
                            newexists = true;
                        }
                    }
                    if (exists) {
                        if (!newexists) {
                            // The confirmation is sent before the config is rewritten and saved.
                            player.sendMessage(prefix + ChatColor.GREEN + "The alias '" + oldAlias + "' was changed to '" + newAlias + "'.");
                            // All values are read before the old section is cleared, since they
                            // would be lost once it is set to null.
                            String command = config.getString("Aliases." + oldTarget + ".Command");
                            // Arguments is optional; getString gives null when the old entry has
                            // none.
                            String arguments = config.getString("Aliases." + oldTarget + ".Arguments");
                            String DisableMessage = config.getString("Aliases." + oldTarget + ".DisableMessage");
                            Boolean UseArgs = config.getBoolean("Aliases." + oldTarget + ".UseArgs");
                            Boolean AlwaysUseArgs = config.getBoolean("Aliases." + oldTarget + ".AlwaysUseArgs");
                            Boolean ExecuteAsConsole = config.getBoolean("Aliases." + oldTarget + ".ExecuteAsConsole");
                            Boolean Permissions = config.getBoolean("Aliases." + oldTarget + ".Permissions");
                            Boolean DisableOrigin = config.getBoolean("Aliases." + oldTarget + ".DisableOrigin");
                            // Setting the path to null removes the whole old alias section,
                            // including any keys not copied below.
                            config.set("Aliases." + oldTarget, null);
                            config.set("Aliases." + newAlias + ".Command", command);
                            // Copied only when present, so the new entry has no Arguments key when
                            // the old one had none.
                            if (arguments != null) {
                                config.set("Aliases." + newAlias + ".Arguments", arguments);
                            }
                            // Booleans missing from the old entry were read as false by getBoolean
                            // and are now written explicitly.
                            config.set("Aliases." + newAlias + ".UseArgs", UseArgs);
                            config.set("Aliases." + newAlias + ".AlwaysUseArgs", AlwaysUseArgs);
                            config.set("Aliases." + newAlias + ".ExecuteAsConsole", ExecuteAsConsole);
                            config.set("Aliases." + newAlias + ".Permissions", Permissions);
                            config.set("Aliases." + newAlias + ".DisableOrigin", DisableOrigin);
                            config.set("Aliases." + newAlias + ".DisableMessage", DisableMessage);
                            // Persists the rename; until then only the in-memory config holds the
                            // change.
                            plugin.saveConfig();
                            return true;
                        } else {
                            player.sendMessage(prefix + ChatColor.RED + "Can't change the alias to '" + newAlias + "' because this alias already exists!");
                            return true;
                        }
                    } else {
                        player.sendMessage(prefix + ChatColor.RED + "The alias '" + oldAlias + "' doesn't exist!");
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
