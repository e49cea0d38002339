/*
 * Intercepts each player command before the server runs it: a name matching a stored alias is
 * cancelled and handed to that alias with its arguments, while a name matching the first word of a
 * disabled origin is cancelled with that alias's message.
 */
package com.IxroTro.SimpleAlias.Listener;

import com.IxroTro.SimpleAlias.Alias.Alias;
import com.IxroTro.SimpleAlias.SimpleAlias;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class AliasListener implements Listener {
	SimpleAlias plugin;
	
	public AliasListener(SimpleAlias plugin) {
		this.plugin = plugin;
		// Creating the listener is enough to start receiving events, because it registers itself
		// here.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();
		// Every slash in the typed command name is removed; the arguments keep theirs.
		String[] split = event.getMessage().split(" ");
		String cmd = split[0].replace("/", "");
		Alias a = plugin.manager.getByName(cmd);
		if(a == null) {
			Alias b = plugin.manager.isBlocked(cmd);
			if(b != null) {
				event.setCancelled(true);
				p.sendMessage(b.getDisableMessage().replace("&", "§"));
			}
		} else {
			event.setCancelled(true);
			// The words after the name are rejoined with single spaces, so "/go a b" passes "a b"
			// and a bare "/go" passes an empty string.
			String args = "";
			if(split.length > 1)
				for(int i = 1; i <= split.length - 1; i++) {
					if(args.length() != 0)
						args += " ";
					args += split[i];
				}
			a.execute(p, args, plugin);
		}
	}
}
