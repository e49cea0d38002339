/*
 * Keeps the plugin's shared alias list in step with the Aliases section of the config. Loading
 * rebuilds the list from the file. Create and update write an alias through its own save and then
 * change the list, and remove clears its config entry. Lookups scan the list by name or by
 * disabled origin, and two methods build colour-coded text for listing and describing aliases.
 */
package com.IxroTro.SimpleAlias.Manager;

import com.IxroTro.SimpleAlias.Alias.Alias;
import com.IxroTro.SimpleAlias.Alias.AliasType;
import com.IxroTro.SimpleAlias.SimpleAlias;

import java.util.ArrayList;

import org.bukkit.configuration.Configuration;

public class AliasManager {
	SimpleAlias plugin;
	
	public AliasManager(SimpleAlias plugin) {
		this.plugin = plugin;
		loadAliases();
	}
	
	public void loadAliases() {
		// The list is replaced before the section check, so a config with no Aliases section
		// leaves an empty list rather than the old entries.
		plugin.aliases = new ArrayList<Alias>();
		Configuration config = plugin.getConfig();
		if(config.getConfigurationSection("Aliases") == null)
			return;
		for(String alias : config.getConfigurationSection("Aliases").getKeys(false)) {
			String index = "Aliases."+alias;
			AliasType type = AliasType.fromName(config.getString(index+".Type"));
			// Entries of the older commands have no Type and are not /sa aliases.
			if(type == null)
				continue;
			boolean permissions = config.getBoolean(index+".Permissions");
			boolean consoleExecutor = config.getBoolean(index+".ConsoleExecutor");
			Alias a = null;
			switch(type) {
			case SINGLE:
				a = new Alias(alias, config.getString(index+".Origin"), config.getBoolean(index+".DisableOrigin.Enabled"), config.getString(index+".DisableOrigin.Message"), consoleExecutor, permissions);
				break;
			case MULTIPLE:
				a = new Alias(alias, config.getStringList(index+".Commands"), consoleExecutor, permissions);
				break;
			case TEXT:
				a = new Alias(alias, config.getStringList(index+".Lines"), permissions);
				break;
			}
			plugin.aliases.add(a);
		}
	}
	
	public boolean aliasExists(String name) {
		if(getByName(name) != null) return true;
		return false;
	}
	
	public Alias getByName(String name) {
		for(Alias a : plugin.aliases) {
			// Names match regardless of case, so "Home" finds an alias stored as "home"; the first
			// match in list order wins.
			if(a.getAlias().equalsIgnoreCase(name))
				return a;
		}
		return null;
	}
	
	public Alias isBlocked(String cmd) {
		for(Alias a : plugin.aliases) {
			// Only the first word of the origin is compared, so an origin "spawn world" blocks a
			// typed "spawn".
			if(a.disableOrigin() && a.getOrigin().split(" ")[0].equalsIgnoreCase(cmd))
				return a;
		}
		return null;
	}
	
	public void create(Alias a) {
		a.save(plugin);
		plugin.aliases.add(a);
	}
	
	public void remove(Alias a) {
		plugin.getConfig().set("Aliases."+a.getAlias(), null);
		plugin.saveConfig();
		plugin.aliases.remove(a);
	}
	
	public void update(Alias a) {
		a.save(plugin);
		String alias = a.getAlias();
		for(int i = 0; i <= plugin.aliases.size() - 1; i++) {
			// This comparison is case-sensitive; if no stored name matches exactly, the alias is
			// still saved to the config but the list stays unchanged.
			if(plugin.aliases.get(i).getAlias().equals(alias)) {
				plugin.aliases.set(i, a);
				break;
			}
		}
	}
	
	public void change(Alias a, String name) {
		// The old config entry and list item are removed before the rename, and create then saves
		// under the new name and appends, so the alias moves to the end of the list.
		this.remove(a);
		a.setAlias(name);
		this.create(a);
	}
	
	public String getDetailedList() {
		String list = "";
		for(Alias a : plugin.aliases) {
			list += "\n§r §6▪ §e§oAlias: §f"+a.getAlias()+" §8§l∫ §b§oType: §f"+a.getType().getName();
		}
		if(list.length() == 0)
			return "\n§r §6▪ §4§lNone";
		return list;
	}
	
	public String getDetailedInformation(Alias a) {
		String info = "";
		AliasType type = a.getType();
		info += "\n§r §7▪ §9§oType: §e"+type.getName();
		info += "\n§r §7▪ §9§oPermissions: §e"+a.hasPermissions();
		if(a.hasPermissions())
			info += " §8§l∫ §6SimpleAlias.alias."+a.getAlias();
		info += "\n§r §7▪ §9§oConsoleExecutor: §e"+a.executesByConsole();
		switch(type) {
		case SINGLE:
			info += "\n§r §7▪ §9§oOriginCommand: §e"+a.getOrigin();
			info += "\n§r §7▪ §9§oDisableOrigin: §e"+a.disableOrigin();
			if(a.disableOrigin())
				info += "\n§r §7▪ §9§oDisableMessage: §r"+a.getDisableMessage();
			break;
		case MULTIPLE:
			info += "\n§r §7▪ §9§oCommands:";
			if(a.getCommands().size() == 0)
				info += "\n§r  §8▪ §4§lNone";
			else for(String c : a.getCommands())
				info += "\n§r  §8▪ §6"+c;
			break;
		case TEXT:
			info += "\n§r §7▪ §9§oLines:";
			for(String l : a.getLines())
				info += "\n§r  §8▪ §r"+l;
			break;
		}
		return info;
	}
}
