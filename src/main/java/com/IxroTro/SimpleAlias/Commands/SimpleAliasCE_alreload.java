/*
 * Handles the alreload command, rereading the plugin config from disk and reporting the plugin
 * version to the sender.
 */
package com.IxroTro.SimpleAlias.Commands;

import com.IxroTro.SimpleAlias.SimpleAlias;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SimpleAliasCE_alreload implements CommandExecutor {

    SimpleAlias plugin;

    public SimpleAliasCE_alreload(SimpleAlias plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Unlike the other alias commands, there is no Player check, so the console can run this
        // one too.
        if (cmd.getName().equalsIgnoreCase("alreload")) {
            if (args.length == 0) {
                if (sender.hasPermission("SimpleAlias.reload")) {
                    // Replaces the in-memory config with the file contents, so changes made to the
                    // file by hand take effect.
                    plugin.reloadConfig();
                    sender.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "[SimpleAlias] Plugin v" + ChatColor.GRAY + "" + ChatColor.ITALIC + plugin.getDescription().getVersion() + ChatColor.GRAY + "" + ChatColor.ITALIC + " was reloaded!");
                } else {
                    sender.sendMessage(ChatColor.RED + "You don't have permission for this command!");
                }
                // Both the success and the permission-denied case count as handled, so no usage
                // text is shown.
                return true;
            } else {
                sender.sendMessage(ChatColor.RED + "Invalid usage!");
                return false;
            }
        }
        return false;
    }
}
