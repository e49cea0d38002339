/*
 * Handles the /sa command by dispatching on the first argument, compared ignoring case, to create,
 * delete, add, list, info, reload, change, set or help. Except for help, each subcommand first
 * requires its own SimpleAlias permission or the SimpleAlias.* wildcard, then checks the argument
 * count. It then reads or changes aliases through plugin.manager, and any change to an existing
 * Alias object is followed by manager.update. Every path sends the sender a message and returns
 * true, so the platform never shows its own usage text.
 */
package com.IxroTro.SimpleAlias.Commands;

import com.IxroTro.SimpleAlias.Alias.Alias;
import com.IxroTro.SimpleAlias.Alias.AliasType;
import com.IxroTro.SimpleAlias.SimpleAlias;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SimpleAliasCE implements CommandExecutor {
	/**
	 * Shared plugin instance that supplies the alias manager, the message prefix, the help pages,
	 * the configuration and the plugin version.
	 */
	SimpleAlias plugin;

	public SimpleAliasCE(SimpleAlias plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Without this check, the args[0] lookups below would throw on a bare /sa.
		if (args.length == 0) {
			sender.sendMessage("§cInvalid usage!\n§6See /sa help for a list of commands");
			return true;
		}
		if (args[0].equalsIgnoreCase("create")) {
			if (!sender.hasPermission("SimpleAlias.create")
					&& !sender.hasPermission("SimpleAlias.*")) {
				sender.sendMessage("§cYou don't have permission for this command!");
				return true;
			}
			if (args.length == 1) {
				sender.sendMessage("§cInvalid usage!\n§6/sa create <alias>\n§6/sa create <alias> | <command>\n§6/sa create <alias> | \'<line1>;<line2>;<line3>...\'");
				return true;
			} else if (args.length == 2) {
				// Every slash is stripped before lookup, so "/home" and "home" refer to the same
				// alias name.
				String alias = args[1].replace("/", "");
				if (plugin.manager.aliasExists(alias)) {
					sender.sendMessage(plugin.prefix
							+ "§cAn alias with this name already exists!");
					return true;
				}
				// An alias with an empty command list is created, which the confirmation reports
				// as a multiple command alias that is filled later with /sa add.
				plugin.manager.create(new Alias(alias, new ArrayList<String>(),
						false, false));
				sender.sendMessage(plugin.prefix
						+ "§aYou've created a multiple command alias with the name §6"
						+ alias
						+ "§a.\n§8(§eAdd commands with §6/sa add "
						+ alias + " | COMMAND§8)");
				return true;
			} else {
				// Rejoins args[1..] with single spaces. For "/sa create home | tp 0 64 0" the args
				// are [create, home, |, tp, 0, 64, 0], so astr becomes "home | tp 0 64 0".
				String astr = "";
				for (int i = 1; i <= args.length - 1; i++) {
					if (astr.length() != 0) {
						astr += " ";
					}
					astr += args[i];
				}
				// args[2] must be exactly "|", which keeps the alias name to one token. The " | "
				// test also rejects a separator with nothing after it. For "/sa create home |",
				// astr is "home |" and has no trailing space, so it fails.
				if (!astr.contains(" | ") || !args[2].equals("|")) {
					sender.sendMessage("§cInvalid usage!\n§6/sa create <alias> | <command>\n§6/sa create <alias> | \'<line1>;<line2>;<line3>...\'");
					return true;
				}
				String[] asplit = astr.split(" ");
				String alias = asplit[0].replace("/", "");
				if (alias.contains(" ")) {
					sender.sendMessage(plugin.prefix
							+ "§cThe alias can't contain spaces!");
					return true;
				}
				if (plugin.manager.aliasExists(alias)) {
					sender.sendMessage(plugin.prefix
							+ "§cAn alias with this name already exists!");
					return true;
				}
				// asplit[2] is the first token after the separator, which is args[3]. Any
				// apostrophe in it selects text display mode; otherwise the rest is treated as a
				// command.
				if (asplit[2].contains("'")) {
					// Quoted text: strip the outer quotes and split into lines at ';'
					String text = "";
					for (int i = 3; i <= args.length - 1; i++) {
						if (text.length() != 0) {
							text += " ";
						}
						// Apostrophes are removed only from the first and last tokens. For args
						// [..., "'Welcome!;Rules", "apply'"] the text becomes "Welcome!;Rules
						// apply", which splits into the lines "Welcome!" and "Rules apply".
						if (i == 3 || i == args.length - 1) {
							text += args[i].replace("'", "");
						} else {
							text += args[i];
						}
					}
					List<String> lines = new ArrayList<String>();
					// String.split drops trailing empty strings, so a trailing ';' adds no empty
					// line.
					for (String t : text.split(";")) {
						lines.add(t);
					}
					plugin.manager.create(new Alias(alias, lines, false));
					sender.sendMessage(plugin.prefix
							+ "§aYou've created a text display alias with the name §6"
							+ alias + "§a.");
					return true;
				} else {
					String origin = "";
					for (int i = 3; i <= args.length - 1; i++) {
						if (origin.length() != 0) {
							origin += " ";
						}
						origin += args[i];
					}
					// Every slash in the command is removed, including inner ones. A leading "//"
					// keeps a single slash in front, so "//set stone" becomes "/set stone", while
					// "/tp a b" becomes "tp a b".
					if (origin.startsWith("//")) {
						origin = "/" + origin.replace("/", "");
					} else {
						origin = origin.replace("/", "");
					}
					// A new single command alias gets the default disable message "Please use
					// /<alias>", which can be changed later with /sa set -dm.
					plugin.manager.create(new Alias(alias, origin, false,
							"Please use /" + alias, false, false));
					sender.sendMessage(plugin.prefix
							+ "§aYou've created a single command alias with the name §6"
							+ alias + "§a.");
					return true;
				}
			}
		} else if (args[0].equalsIgnoreCase("delete")) {
			if (!sender.hasPermission("SimpleAlias.delete")
					&& !sender.hasPermission("SimpleAlias.*")) {
				sender.sendMessage("§cYou don't have permission for this command!");
				return true;
			}
			// Exactly "delete <alias>" is accepted; extra words are refused rather than ignored.
			if (args.length != 2) {
				sender.sendMessage("§cInvalid usage!\n§6/sa delete <alias>");
				return true;
			}
			String name = args[1].replace("/", "");
			if (!plugin.manager.aliasExists(name)) {
				sender.sendMessage(plugin.prefix
						+ "§cThis alias doesn't exist!");
				return true;
			}
			Alias aliasObj = plugin.manager.getByName(name);
			plugin.manager.remove(aliasObj);
			// The confirmation shows the name stored in the Alias object, not the text the sender
			// typed.
			sender.sendMessage(plugin.prefix + "§aYou've deleted the alias §6"
					+ aliasObj.getAlias() + "§a.");
			return true;
		} else if (args[0].equalsIgnoreCase("add")) {
			if (!sender.hasPermission("SimpleAlias.add")
					&& !sender.hasPermission("SimpleAlias.*")) {
				sender.sendMessage("§cYou don't have permission for this command!");
				return true;
			}
			// At least four arguments are needed: the subcommand, the alias, the "|" separator and
			// one word of content.
			if (args.length < 4) {
				sender.sendMessage("§cInvalid usage!\n§6/sa add <alias> | <command>\n§6/sa add <alias> | <line>");
				return true;
			}
			String name = args[1].replace("/", "");
			if (!plugin.manager.aliasExists(name)) {
				sender.sendMessage(plugin.prefix
						+ "§cThis alias doesn't exist!");
				return true;
			}
			Alias aliasObj = plugin.manager.getByName(name);
			String astr = "";
			for (int i = 1; i <= args.length - 1; i++) {
				if (astr.length() != 0) {
					astr += " ";
				}
				astr += args[i];
			}
			// This is the same separator rule as in create: "|" must be the third argument and
			// must be followed by content.
			if (!astr.contains(" | ") || !args[2].equals("|")) {
				sender.sendMessage("§cInvalid usage!\n§6/sa add <alias> | <command>\n§6/sa add <alias> | <line>");
				return true;
			}
			// A MULTIPLE alias receives a slash-normalized command and a TEXT alias receives the
			// raw line. Every other type is refused with a message.
			switch (aliasObj.getType()) {
			case MULTIPLE:
				String c = "";
				for (int i = 3; i <= args.length - 1; i++) {
					if (c.length() != 0) {
						c += " ";
					}
					c += args[i];
				}
				// Slash handling matches create: a leading "//" collapses to "/" and every other
				// slash is removed.
				if (c.startsWith("//")) {
					c = "/" + c.replace("/", "");
				} else {
					c = c.replace("/", "");
				}
				aliasObj.addCommand(c);
				// update is called after the object has been changed, so the manager receives the
				// modified alias.
				plugin.manager.update(aliasObj);
				sender.sendMessage(plugin.prefix
						+ "§aYou've added the command §6" + c
						+ " §ato the alias §6" + aliasObj.getAlias() + "§a.");
				return true;
			case TEXT:
				String line = "";
				for (int i = 3; i <= args.length - 1; i++) {
					if (line.length() != 0) {
						line += " ";
					}
					line += args[i];
				}
				// The line is appended verbatim. Unlike create, it is neither split at ';' nor
				// stripped of apostrophes, so "a;b" stays one line.
				aliasObj.addLine(line);
				plugin.manager.update(aliasObj);
				sender.sendMessage(plugin.prefix
						+ "§aYou've added a line to the text of the alias §6"
						+ aliasObj.getAlias() + "§a.");
				return true;
			default:
				sender.sendMessage(plugin.prefix
						+ "§cThe alias type has to be either multiple command or text display in order to perform this action!");
				return true;
			}
		} else if (args[0].equalsIgnoreCase("list")) {
			if (!sender.hasPermission("SimpleAlias.list")
					&& !sender.hasPermission("SimpleAlias.*")) {
				sender.sendMessage("§cYou don't have permission for this command!");
				return true;
			}
			// Any argument after "list" makes the call invalid.
			if (args.length != 1) {
				sender.sendMessage("§cInvalid usage!\n§6/sa list");
				return true;
			}
			sender.sendMessage(plugin.prefix + "§7List of all aliases:"
					+ plugin.manager.getDetailedList());
			return true;
		} else if (args[0].equalsIgnoreCase("info")) {
			if (!sender.hasPermission("SimpleAlias.info")
					&& !sender.hasPermission("SimpleAlias.*")) {
				sender.sendMessage("§cYou don't have permission for this command!");
				return true;
			}
			if (args.length != 2) {
				sender.sendMessage("§cInvalid usage!\n§6/sa info <alias>");
				return true;
			}
			String name = args[1].replace("/", "");
			if (!plugin.manager.aliasExists(name)) {
				sender.sendMessage(plugin.prefix
						+ "§cThis alias doesn't exist!");
				return true;
			}
			Alias aliasObj = plugin.manager.getByName(name);
			sender.sendMessage(plugin.prefix
					+ "§bDetailed information about the alias §6"
					+ aliasObj.getAlias() + "§b:"
					+ plugin.manager.getDetailedInformation(aliasObj));
			return true;
		} else if (args[0].equalsIgnoreCase("reload")) {
			if (!sender.hasPermission("SimpleAlias.reload")
					&& !sender.hasPermission("SimpleAlias.*")) {
				sender.sendMessage("§cYou don't have permission for this command!");
				return true;
			}
			// Reload takes no arguments. The configuration is reloaded first, and then the manager
			// loads the aliases again.
			if (args.length != 1) {
				sender.sendMessage("§cInvalid usage!\n§6/sa reload");
				return true;
			}
			plugin.reloadConfig();
			plugin.manager.loadAliases();
			sender.sendMessage("§7§o[SimpleAlias] Plugin v"
					+ plugin.getDescription().getVersion()
					+ " has been reloaded!");
			return true;
		} else if (args[0].equalsIgnoreCase("change")) {
			if (!sender.hasPermission("SimpleAlias.change")
					&& !sender.hasPermission("SimpleAlias.*")) {
				sender.sendMessage("§cYou don't have permission for this command!");
				return true;
			}
			// Exactly three arguments are required: "change", the current alias and the new name.
			if (args.length != 3) {
				sender.sendMessage("§cInvalid usage!\n§6/sa change <alias> <name>");
				return true;
			}
			String alias = args[1].replace("/", "");
			String name = args[2].replace("/", "");
			if (!plugin.manager.aliasExists(alias)) {
				sender.sendMessage(plugin.prefix
						+ "§cThis alias doesn't exist!");
				return true;
			}
			// A rename onto a name that already exists is refused before the manager is called, so
			// two aliases cannot end up sharing the target name.
			if (plugin.manager.aliasExists(name)) {
				sender.sendMessage(plugin.prefix + "§cCan't change alias to §6"
						+ name.toLowerCase()
						+ " §cbecause this alias already exists!");
				return true;
			}
			Alias aliasObj = plugin.manager.getByName(alias);
			plugin.manager.change(aliasObj, name);
			sender.sendMessage(plugin.prefix + "§aThe alias §6"
					+ alias.toLowerCase() + " §ahas been changed to §6" + name
					+ "§a.");
			return true;
		} else if (args[0].equalsIgnoreCase("set")) {
			if (!sender.hasPermission("SimpleAlias.set")
					&& !sender.hasPermission("SimpleAlias.*")) {
				sender.sendMessage("§cYou don't have permission for this command!");
				return true;
			}
			// Every set flag needs at least one value after it. This also guarantees args[3]
			// exists for the flag branches below.
			if (args.length < 4) {
				sender.sendMessage("§cInvalid usage!\n§6/sa set <alias> <-p/-c/-oc/-do/-dm> <args>");
				return true;
			}
			String alias = args[1].replace("/", "");
			if (!plugin.manager.aliasExists(alias)) {
				sender.sendMessage(plugin.prefix
						+ "§cThis alias doesn't exist!");
				return true;
			}
			Alias aliasObj = plugin.manager.getByName(alias);
			// The typed name is replaced by the stored name, so all following messages show the
			// alias as stored.
			alias = aliasObj.getAlias();
			// -p and -c apply to any alias type. -oc, -do and -dm check that the alias is SINGLE
			// before doing anything.
			switch (args[2].toLowerCase()) {
			case "-p":
				if (args.length != 4) {
					sender.sendMessage("§cInvalid usage!\n§6/sa set <alias> -p <true/false>");
					return true;
				}
				boolean permissions = false;
				try {
					// Boolean.valueOf(String) returns true only for "true", ignoring case, and
					// false for anything else. For example, "yes" disables permissions.
					permissions = Boolean.valueOf(args[3]);
				} catch (Exception e) {
					sender.sendMessage("§cInvalid usage!\n§6/sa set <alias> -p <true/false>");
					return true;
				}
				aliasObj.setPermissions(permissions);
				plugin.manager.update(aliasObj);
				if (permissions) {
					sender.sendMessage(plugin.prefix
							+ "§aThe use of alias §6" + alias
							+ " §arequires now permissions.");
				} else {
					sender.sendMessage(plugin.prefix
							+ "§aThe use of alias §6" + alias
							+ " §arequires no longer permissions.");
				}
				return true;
			case "-c":
				if (args.length != 4) {
					sender.sendMessage("§cInvalid usage!\n§6/sa set <alias> -c <true/false>");
					return true;
				}
				boolean console = false;
				try {
					// The same parsing as -p applies: only "true", ignoring case, turns console
					// execution on.
					console = Boolean.valueOf(args[3]);
				} catch (Exception e) {
					sender.sendMessage("§cInvalid usage!\n§6/sa set <alias> -c <true/false>");
					return true;
				}
				aliasObj.setConsoleExecutor(console);
				plugin.manager.update(aliasObj);
				if (console) {
					sender.sendMessage(plugin.prefix
							+ "§aThe alias §6" + alias
							+ " §ais now executed by console.");
				} else {
					sender.sendMessage(plugin.prefix
							+ "§aThe alias §6" + alias
							+ " §ais no longer executed by console.");
				}
				return true;
			case "-oc":
				if (aliasObj.getType() != AliasType.SINGLE) {
					sender.sendMessage(plugin.prefix
							+ "§cThe alias type has to be single command in order to perform this action!");
					return true;
				}
				// The new command may span several words and has no upper word limit. It is
				// normalized with the same slash rule as create and add.
				String c = "";
				for (int i = 3; i <= args.length - 1; i++) {
					if (c.length() != 0) {
						c += " ";
					}
					c += args[i];
				}
				if (c.startsWith("//")) {
					c = "/" + c.replace("/", "");
				} else {
					c = c.replace("/", "");
				}
				aliasObj.setOrigin(c);
				plugin.manager.update(aliasObj);
				sender.sendMessage(plugin.prefix
						+ "§aThe command of the alias §6" + alias
						+ " §ais now §6" + c + ".");
				return true;
			case "-do":
				if (aliasObj.getType() != AliasType.SINGLE) {
					sender.sendMessage(plugin.prefix
							+ "§cThe alias type has to be single command in order to perform this action!");
					return true;
				}
				// The type is checked before the argument count, so a non-single alias gets the
				// type message even when the argument count is wrong.
				if (args.length != 4) {
					sender.sendMessage("§cInvalid usage!\n§6/sa set <alias> -do <true/false>");
					return true;
				}
				boolean disable = false;
				try {
					// As with -p, any value other than "true" clears the disabled flag.
					disable = Boolean.valueOf(args[3]);
				} catch (Exception e) {
					sender.sendMessage("§cInvalid usage!\n§6/sa set <alias> -do <true/false>");
					return true;
				}
				aliasObj.setDisableOrigin(disable);
				plugin.manager.update(aliasObj);
				if (disable) {
					sender.sendMessage(plugin.prefix
							+ "§aThe origin command of the alias §6" + alias
							+ " §ais now disabled.");
				} else {
					sender.sendMessage(plugin.prefix
							+ "§aThe origin command of the alias §6" + alias
							+ " §ais no longer disabled.");
				}
				return true;
			case "-dm":
				if (aliasObj.getType() != AliasType.SINGLE) {
					sender.sendMessage(plugin.prefix
							+ "§cThe alias type has to be single command in order to perform this action!");
					return true;
				}
				// The disable message is joined from all remaining words and kept verbatim,
				// slashes included.
				String message = "";
				for (int i = 3; i <= args.length - 1; i++) {
					if (message.length() != 0) {
						message += " ";
					}
					message += args[i];
				}
				aliasObj.setDisableMessage(message);
				plugin.manager.update(aliasObj);
				sender.sendMessage(plugin.prefix
						+ "§aThe disable message of the alias §6" + alias
						+ " §ahas been changed.");
				return true;
			default:
				sender.sendMessage("§cInvalid usage!\n§6/sa set <alias> <-p/-c/-oc/-do/-dm> <args>");
				return true;
			}
		} else if (args[0].equalsIgnoreCase("help")) {
			// The page number is optional, and at most one extra argument is allowed.
			if (args.length > 2) {
				sender.sendMessage("§cInvalid usage!\n§6/sa help [page]");
				return true;
			}
			int num = 1;
			if (args.length == 2) {
				try {
					// Integer.parseInt throws NumberFormatException for text such as "two", which
					// is reported as an invalid number.
					num = Integer.parseInt(args[1]);
				} catch (Exception e) {
					sender.sendMessage(plugin.prefix + "§cInvalid number format!");
					return true;
				}
			}
			// hasPage is checked before getPage, so a page such as 0 or one past the last is
			// refused with a message.
			if (!plugin.help.hasPage(num)) {
				sender.sendMessage(plugin.prefix
						+ "§cThis help page doesn't exist!");
				return true;
			}
			sender.sendMessage("§7§oCommandlist for SimpleAlias v"
					+ plugin.getDescription().getVersion() + ":"
					+ plugin.help.getPage(num));
			return true;
		} else {
			// Any first argument that matches no subcommand ends here with the general usage hint.
			sender.sendMessage("§cInvalid usage!\n§6See /sa help for a list of commands");
			return true;
		}
	}
}
