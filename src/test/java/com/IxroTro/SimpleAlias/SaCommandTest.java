/*
 * Tests each /sa subcommand through typed lines and checks both the replies and config.yml. /sa
 * create name makes a multiple command alias, name | command makes a single one, and name | 'a;b'
 * makes a text display whose lines are split on the semicolon.
 */
package com.IxroTro.SimpleAlias;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The /sa subcommands. */
class SaCommandTest extends PluginTest {
	@Test
	void createsMultipleCommandAliasAndRefusesAnExistingName() throws Exception {
		// Without a | part the alias is a multiple command one, stored under the bare key kit with
		// no slash, unlike the older commands.
		assertTrue(type("Op /sa create kit").contains("created a multiple command alias with the name §6kit"));
		assertTrue(config().contains("kit:\n    Type: Multiple command"));
		// /KIT is refused: the leading slash is dropped and the name is matched regardless of
		// case.
		assertTrue(type("Op /sa create /KIT").contains("An alias with this name already exists!"));
	}

	@Test
	void createsSingleCommandAlias() throws Exception {
		assertTrue(type("Op /sa create home | /spawn x").contains("created a single command alias with the name §6home"));
		// The origin loses its leading slash, the origin starts enabled, and the default disable
		// message is built from the alias name.
		assertTrue(config().contains("Origin: spawn x\n    DisableOrigin:\n      Enabled: false\n      Message: Please use /home"));
	}

	@Test
	void createsTextDisplayAlias() throws Exception {
		assertTrue(type("Op /sa create rules | 'Be nice;No grief'").contains("created a text display alias"));
		// The quoted text is split on the semicolon into a YAML list of lines.
		assertTrue(config().contains("Lines:\n    - Be nice\n    - No grief"));
	}

	@Test
	void deletesAnAlias() throws Exception {
		type("Op /sa create kit");
		assertTrue(type("Op /sa delete kit").contains("You've deleted the alias §6kit"));
		assertFalse(config().contains("kit"));
		assertTrue(type("Op /sa delete kit").contains("This alias doesn't exist!"));
	}

	@Test
	void addsCommandsAndLinesButNotToASingleCommandAlias() throws Exception {
		type("Op /sa create kit", "Op /sa create rules | 'Be nice'", "Op /sa create home | spawn");
		// A command added to a multiple alias loses its leading slash, and a text alias gets its
		// line appended after the existing ones.
		assertTrue(type("Op /sa add kit | /give me 1").contains("added the command §6give me 1"));
		assertTrue(type("Op /sa add rules | No grief").contains("added a line to the text of the alias §6rules"));
		assertTrue(config().contains("Commands:\n    - give me 1"));
		assertTrue(config().contains("Lines:\n    - Be nice\n    - No grief"));
		// A single command alias takes no added entries.
		assertTrue(type("Op /sa add home | x").contains("has to be either multiple command or text display"));
	}

	@Test
	void listsAliasesWithTheirTypes() {
		// An empty alias list is shown as None rather than as nothing.
		assertTrue(type("Op /sa list").contains("§4§lNone"));
		type("Op /sa create kit", "Op /sa create home | spawn");
		String list = type("Op /sa list");
		assertTrue(list.contains("Alias: §fkit §8§l∫ §b§oType: §fMultiple command"));
		assertTrue(list.contains("Alias: §fhome §8§l∫ §b§oType: §fSingle command"));
	}

	@Test
	void showsInformation() {
		type("Op /sa create home | spawn", "Op /sa set home -p true");
		String info = type("Op /sa info home");
		// The node shown is the same one Alias.execute checks, SimpleAlias.alias.<alias>.
		assertTrue(info.contains("Permissions: §etrue §8§l∫ §6SimpleAlias.alias.home"));
		assertTrue(info.contains("OriginCommand: §espawn"));
		assertTrue(type("Op /sa info nope").contains("This alias doesn't exist!"));
	}

	@Test
	void reloadReadsAliasesWrittenToConfigYml() throws Exception {
		// The YAML written by hand uses the display name Text display and a flow list; reload
		// reads both.
		Files.writeString(configFile().toPath(), "Aliases:\n  hi:\n    Type: Text display\n    Lines: [Hello]\n");
		assertTrue(type("Op /sa reload").contains("Plugin v1.0 has been reloaded!"));
		assertTrue(type("Op /sa list").contains("Alias: §fhi"));
	}

	@Test
	void changesTheNameAndRefusesATakenOne() throws Exception {
		type("Op /sa create kit", "Op /sa create tools");
		// Renaming onto an existing alias is refused; a free name moves the whole entry, so kit:
		// is gone afterwards.
		assertTrue(type("Op /sa change kit tools").contains("because this alias already exists!"));
		assertTrue(type("Op /sa change kit starter").contains("has been changed to §6starter"));
		assertTrue(config().contains("starter:") && !config().contains("kit:"));
	}

	@Test
	void setsEachProperty() throws Exception {
		type("Op /sa create home | spawn", "Op /sa create kit");
		assertTrue(type("Op /sa set home -p true").contains("requires now permissions"));
		assertTrue(type("Op /sa set home -c true").contains("is now executed by console"));
		assertTrue(type("Op /sa set home -do true").contains("origin command of the alias §6home §ais now disabled"));
		assertTrue(type("Op /sa set home -oc /warp town").contains("is now §6warp town"));
		assertTrue(type("Op /sa set home -dm &cUse /home").contains("disable message of the alias §6home §ahas been changed"));
		// -oc drops the leading slash, so /warp town becomes warp town, and the message is quoted
		// because in YAML a plain value starting with & would be read as an anchor.
		assertTrue(config().contains("Permissions: true\n    ConsoleExecutor: true\n    Origin: warp town\n"
				+ "    DisableOrigin:\n      Enabled: true\n      Message: '&cUse /home'"));
		// Setting the origin is refused on an alias that is not single command.
		assertTrue(type("Op /sa set kit -oc spawn").contains("has to be single command"));
	}

	@Test
	void helpHasThreePagesForAnyoneAndOtherCommandsNeedPermission() {
		// Help is open to Guest and has three pages; pages 0 and 4 are out of range and x is not a
		// number, while list needs permission.
		assertTrue(type("Guest /sa help").contains("§8(§bPage §41 §bof §43§8)"));
		assertTrue(type("Op /sa help 3").contains("SimpleAlias.*"));
		assertTrue(type("Op /sa help 4").contains("This help page doesn't exist!"));
		assertTrue(type("Op /sa help 0").contains("This help page doesn't exist!"));
		assertTrue(type("Op /sa help x").contains("Invalid number format!"));
		assertTrue(type("Guest /sa list").contains("You don't have permission for this command!"));
	}
}
