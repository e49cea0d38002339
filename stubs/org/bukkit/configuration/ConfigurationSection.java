// Stand-in for the Bukkit API, not part of the plug-in: only what SimpleAlias calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/** Values under dotted paths such as "Aliases.home.Type". */
public interface ConfigurationSection {
	ConfigurationSection getConfigurationSection(String path);

	/** The keys of this section, in the order they were written; only the top level is kept. */
	Set<String> getKeys(boolean deep);

	String getString(String path);

	boolean getBoolean(String path);

	List<String> getStringList(String path);

	/** Sets a value; null removes the key with all that lies under it. */
	void set(String path, Object value);
}
