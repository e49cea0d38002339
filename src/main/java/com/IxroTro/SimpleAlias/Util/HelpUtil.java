/*
 * Holds the fixed help lines of the /sa command and serves them in pages of a chosen size, each
 * page ending with a footer that shows its number and the total page count.
 */
package com.IxroTro.SimpleAlias.Util;

import java.util.ArrayList;
import java.util.List;

public class HelpUtil {
	private List<String> nodes = new ArrayList<String>();
	private int nodesPerPage;
	
	public HelpUtil(int nodesPerPage) {
		this.nodesPerPage = nodesPerPage;
		nodes.add("§6• /sa create <alias> §f - §aCreates a multiple command alias");
		nodes.add("§6• /sa create <alias> | <command> §f - §aCreates a single command alias");
		nodes.add("§6• /sa create <alias> | '<line1>;<line2>;<line3>...' §f - §aCreates a text display alias \n §8Permission: §7SimpleAlias.create");
		nodes.add("§6• /sa delete <alias> §f - §aDeletes an alias \n §8Permission: §7SimpleAlias.delete");
		nodes.add("§6• /sa add <alias> | <command> §f - §aAdds a command to a multiple command alias");
		nodes.add("§6• /sa add <alias> | <line> §f - §aAdds a line to a display text alias \n §8Permission: §7SimpleAlias.add");
		nodes.add("§6• /sa list §f - §aDisplays a list of all aliases \n §8Permission: §7SimpleAlias.list");
		nodes.add("§6• /sa info <alias> §f - §aDisplays detailed information about an alias \n §8Permission: §7SimpleAlias.info");
		nodes.add("§6• /sa reload §f - §aReloads the plugin \n §8Permission: §7SimpleAlias.reload");
		nodes.add("§6• /sa change <alias> <name> §f - §aChanges the name of an alias \n §8Permission: §7SimpleAlias.change");
		nodes.add("§6• /sa set <alias> <-p/-c/-oc/-do/-dm> <args> §f - §aModifies a property of an alias \n §8Permission: §7SimpleAlias.set");
		nodes.add("§6• /sa help [page] §f - §aDisplays a help page");
		nodes.add("§6• §aUse an alias that requires permissions \n §8Permission: §7SimpleAlias.alias.<alias>");
		nodes.add("§6• §aUse all commands of SimpleAlias \n §8Permission: §7SimpleAlias.*");
	}
	
	public String getPage(int page) {
		String list = "";
		// Page n covers indexes (n-1)*size to n*size-1; with 14 lines at 5 per page, page 3 covers
		// 10 to 14 and stops after index 13. A page past the end yields only the footer; hasPage
		// tells whether a page is in range.
		for(int i = (page - 1) * nodesPerPage; i <= (page * nodesPerPage) - 1; i++) {
			if(i > nodes.size() - 1)
				break;
			list += "\n"+nodes.get(i);
		}
		list += "\n§8(§bPage §4"+page+" §bof §4"+getPages()+"§8)";
		return list;
	}
	
	public int getPages() {
		// Rounds the division up: 14 lines at 5 per page gives 2.8, truncated to 2, and since 2.8
		// is larger a third page is added.
		double p = (double) nodes.size() / nodesPerPage;
		int pages = (int) p;
		if(p > pages)
			pages += 1;
		return pages;
	}
	
	public boolean hasPage(int page) {
		if(page >= 1 && page <= getPages())
			return true;
		return false;
	}
}
