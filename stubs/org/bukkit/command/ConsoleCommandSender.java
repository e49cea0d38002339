// Stand-in for the Bukkit API, not part of the plug-in: only what SimpleAlias calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
