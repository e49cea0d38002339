/*
 * Models one configured alias in one of three shapes, and the constructor used decides which: a
 * single origin command, a list of commands, or lines of text. save writes the alias into the
 * plugin's config under Aliases.<alias> and then saves the file. execute checks the permission
 * node, then either passes each command to the private run helper or sends the lines to the
 * player. The setters only change this object, so a change reaches config.yml only after save is
 * called.
 */
package com.IxroTro.SimpleAlias.Alias;

import com.IxroTro.SimpleAlias.SimpleAlias;

import java.util.List;

import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class Alias {
	private String alias;
	/**
	 * Set only by the constructors and never changed afterwards, so an alias keeps the shape it
	 * was built with.
	 */
	private AliasType type;
	private String origin;
	private boolean disableOrigin;
	private String disableMessage;
	private boolean consoleExecutor;
	private boolean permissions;
	/**
	 * Only the multiple command constructor sets commands, and only the text display constructor
	 * sets lines; in the other shapes these stay null, as origin and disableMessage do outside
	 * single command aliases.
	 */
	private List<String> commands;
	private List<String> lines;
	
	/**
	 * A single command alias.
	 */
	public Alias(String alias, String origin, boolean disableOrigin, String disableMessage, boolean consoleExecutor, boolean permissions) {
		this.alias = alias;
		this.type = AliasType.SINGLE;
		this.origin = origin;
		this.disableOrigin = disableOrigin;
		this.disableMessage = disableMessage;
		this.consoleExecutor = consoleExecutor;
		this.permissions = permissions;
	}
	
	/**
	 * A multiple command alias.
	 */
	public Alias(String alias, List<String> commands, boolean consoleExecutor, boolean permissions) {
		this.alias = alias;
		this.type = AliasType.MULTIPLE;
		this.commands = commands;
		this.consoleExecutor = consoleExecutor;
		this.permissions = permissions;
	}
	
	/**
	 * A text display alias.
	 */
	public Alias(String alias, List<String> lines, boolean permissions) {
		this.alias = alias;
		this.type = AliasType.TEXT;
		this.lines = lines;
		this.permissions = permissions;
	}
	
	public String getAlias() {
		return alias;
	}
	
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public AliasType getType() {
		return type;
	}
	
	public String getOrigin() {
		return origin;
	}
	
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	
	public boolean disableOrigin() {
		return disableOrigin;
	}
	
	public void setDisableOrigin(boolean disableOrigin) {
		this.disableOrigin = disableOrigin;
	}
	
	public String getDisableMessage() {
		return disableMessage;
	}
	
	public void setDisableMessage(String disableMessage) {
		this.disableMessage = disableMessage;
	}
	
	public boolean executesByConsole() {
		return consoleExecutor;
	}
	
	public void setConsoleExecutor(boolean consoleExecutor) {
		this.consoleExecutor = consoleExecutor;
	}
	
	public boolean hasPermissions() {
		return permissions;
	}
	
	public void setPermissions(boolean permissions) {
		this.permissions = permissions;
	}
	
	public List<String> getCommands() {
		return commands;
	}
	
	public void addCommand(String command) {
		commands.add(command);
	}
	
	public List<String> getLines() {
		return lines;
	}
	
	public void addLine(String line) {
		lines.add(line);
	}
	
	/**
	 * Writes the entry under Aliases.<alias> with the keys that AliasManager.loadAliases reads
	 * back, and saves the config.
	 */
	public void save(SimpleAlias plugin) {
		Configuration config = plugin.getConfig();
		String index = "Aliases."+alias;
		// The type is stored by its display name, for example Multiple command, which
		// AliasType.fromName matches back ignoring case.
		config.set(index+".Type", type.getName());
		config.set(index+".Permissions", permissions);
		config.set(index+".ConsoleExecutor", consoleExecutor);
		// Only the keys of this alias's own type are written; the common keys above are written
		// for every type.
		switch(type) {
		case SINGLE:
			config.set(index+".Origin", origin);
			config.set(index+".DisableOrigin.Enabled", disableOrigin);
			config.set(index+".DisableOrigin.Message", disableMessage);
			break;
		case MULTIPLE:
			config.set(index+".Commands", commands);
			break;
		case TEXT:
			config.set(index+".Lines", lines);
			break;
		}
		plugin.saveConfig();
	}
	
	/**
	 * Runs the alias for a player: the origin with the typed args appended, each of the commands
	 * in order, or each line shown to the player.
	 */
	public void execute(Player p, String args, SimpleAlias plugin) {
		// With permissions off anyone may run the alias; with it on, alias home needs
		// SimpleAlias.alias.home or SimpleAlias.*, and the player only gets the refusal.
		if(permissions && !p.hasPermission("SimpleAlias.alias."+alias) && !p.hasPermission("SimpleAlias.*")) {
			p.sendMessage("§cYou don't have permission for this command!");
			return;
		}
		switch(type) {
		case SINGLE:
			// Empty args give the origin alone, with no trailing space; origin spawn with args a b
			// runs spawn a b.
			if(args.length() == 0)
				run(p, origin, plugin);
			else
				run(p, origin+" "+args, plugin);
			break;
		case MULTIPLE:
			for(String c : commands)
				run(p, c, plugin);
			break;
		case TEXT:
			for(String l : lines)
				p.sendMessage(l.replace("&", "§"));
			break;
		}
	}
	
	private void run(Player p, String command, SimpleAlias plugin) {
		// With consoleExecutor set, the command is dispatched with the console as its sender
		// instead of the player; single and multiple aliases both go through here.
		if(consoleExecutor)
			plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), command);
		else
			p.performCommand(command);
	}
}
