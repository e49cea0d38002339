/*
 * Plug-in entry point: onEnable writes the default config if none exists, creates the AliasManager
 * and a HelpUtil, constructs the AliasListener, and binds each command declared in plugin.yml to
 * its executor. Every executor and the listener receive this plugin, so they share its public
 * fields.
 */
package com.IxroTro.SimpleAlias;

import com.IxroTro.SimpleAlias.Alias.Alias;
import com.IxroTro.SimpleAlias.Commands.SimpleAliasCE;
import com.IxroTro.SimpleAlias.Commands.SimpleAliasCE_aladd;
import com.IxroTro.SimpleAlias.Commands.SimpleAliasCE_alchange;
import com.IxroTro.SimpleAlias.Commands.SimpleAliasCE_alinfo;
import com.IxroTro.SimpleAlias.Commands.SimpleAliasCE_allist;
import com.IxroTro.SimpleAlias.Commands.SimpleAliasCE_alreload;
import com.IxroTro.SimpleAlias.Commands.SimpleAliasCE_alremove;
import com.IxroTro.SimpleAlias.Commands.SimpleAliasCE_alset;
import com.IxroTro.SimpleAlias.Commands.SimpleAliasCE_argadd;
import com.IxroTro.SimpleAlias.Commands.SimpleAliasCE_argremove;
import com.IxroTro.SimpleAlias.Listener.AliasListener;
import com.IxroTro.SimpleAlias.Manager.AliasManager;
import com.IxroTro.SimpleAlias.Util.HelpUtil;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleAlias extends JavaPlugin {
	public String prefix = ChatColor.AQUA + "[" + ChatColor.DARK_PURPLE + "SimpleAlias" + ChatColor.AQUA + "] ";
	/**
	 * These fields are public and shared; the executors and the listener reach the alias list, the
	 * manager and the help through the plugin they were given.
	 */
	public List<Alias> aliases;
	public AliasManager manager;
	public HelpUtil help;
	
	@Override
	public void onEnable() {
		// The older commands read the Aliases section without a null check, so the default
		// config.yml with an empty one is written on first start.
		saveDefaultConfig();
		manager = new AliasManager(this);
		help = new HelpUtil(5);
		new AliasListener(this);
		// In Bukkit, getCommand gives null for a name that plugin.yml does not declare, so each
		// name here must appear there, or setExecutor throws a NullPointerException during
		// onEnable.
		getCommand("sa").setExecutor(new SimpleAliasCE(this));
		getCommand("aladd").setExecutor(new SimpleAliasCE_aladd(this));
		getCommand("alremove").setExecutor(new SimpleAliasCE_alremove(this));
		getCommand("allist").setExecutor(new SimpleAliasCE_allist(this));
		getCommand("alinfo").setExecutor(new SimpleAliasCE_alinfo(this));
		getCommand("alreload").setExecutor(new SimpleAliasCE_alreload(this));
		getCommand("alchange").setExecutor(new SimpleAliasCE_alchange(this));
		getCommand("alset").setExecutor(new SimpleAliasCE_alset(this));
		getCommand("argadd").setExecutor(new SimpleAliasCE_argadd(this));
		getCommand("argremove").setExecutor(new SimpleAliasCE_argremove(this));
	}
}
