// Stand-in for the Bukkit API, not part of the plug-in: only what SimpleAlias calls.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
