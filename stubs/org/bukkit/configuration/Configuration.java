// Stand-in for the Bukkit API, not part of the plug-in: only what SimpleAlias calls.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
}
