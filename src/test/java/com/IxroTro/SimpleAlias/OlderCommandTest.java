/*
 * Tests the older /al and /arg commands against a /home entry that is created before each test.
 * They check both the chat output and the YAML written to config.yml.
 */
package com.IxroTro.SimpleAlias;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The older commands, on an entry made by /aladd spawn home. */
class OlderCommandTest extends PluginTest {
	@BeforeEach
	void addHome() {
		// Origin first, then alias; the entry is stored under /home, with the slash, and has
		// Command and UseArgs keys.
		type("Op /aladd spawn home");
	}

	@Test
	void aladdStoresTheEntryAndShowsUsageOnAWrongCount() throws Exception {
		assertTrue(config().contains("/home:\n    Command: /spawn\n    UseArgs: false"));
		// With one argument the executor returns false, so after Invalid usage! the server sends
		// the usage line from plugin.yml.
		assertTrue(type("Op /aladd spawn").equals("Op issued server command: /aladd spawn\n"
				+ "[Op] §cInvalid usage!\n[Op] /aladd <origin> <alias>\n"));
		// Names collide regardless of case: HOME counts as the existing home.
		assertTrue(type("Op /aladd tp HOME").contains("The Alias '/HOME' already exists!"));
	}

	@Test
	void alremoveDeletesTheEntry() throws Exception {
		// Home finds the entry stored as /home, and the message echoes the name as typed.
		assertTrue(type("Op /alremove Home").contains("The Alias '/Home' for the command '/spawn' has been removed."));
		assertFalse(config().contains("/home"));
		assertTrue(type("Op /alremove home").contains("doesn't exist."));
	}

	@Test
	void allistListsEntriesForPermittedPlayersOnly() {
		assertTrue(type("Op /allist").contains("Alias: §f/home§8§l ∫ §eCommand: §f/spawn"));
		// Guest holds no permissions, so the listing is refused.
		assertTrue(type("Guest /allist").contains("You don't have permission for this command!"));
	}

	@Test
	void alinfoShowsTheEntry() {
		String info = type("Op /alinfo home");
		assertTrue(info.contains("Detailed information for alias '/home'"));
		assertTrue(info.contains("DisableMessage: §f'§cPlease use /home.§f'"));
	}

	@Test
	void alreloadRereadsConfigYmlFromTheConsole() throws Exception {
		// config.yml is rewritten on disk behind the plugin; only /alreload, sent here from the
		// console, makes /allist show /warp.
		Files.writeString(configFile().toPath(), config().replace("Command: /spawn", "Command: /warp"));
		assertTrue(type("console alreload").contains("[CONSOLE] §7§o[SimpleAlias] Plugin v§7§o1.0§7§o was reloaded!"));
		assertTrue(type("Op /allist").contains("Command: §f/warp"));
	}

	@Test
	void alchangeMovesTheEntry() throws Exception {
		assertTrue(type("Op /alchange home base").contains("The alias '/home' was changed to '/base'."));
		assertTrue(config().contains("/base:\n    Command: /spawn") && !config().contains("/home"));
	}

	@Test
	void alsetSetsAFlagAndTheDisableMessage() throws Exception {
		assertTrue(type("Op /alset home -p true").contains("The alias '/home' will now use permissions."));
		assertTrue(type("Op /alset home -dm Not now").contains("disable message of the alias '/home' has been changed"));
		// A second -dm overwrites the message, and a non-boolean flag value such as maybe falls
		// back to the usage text.
		assertTrue(config().contains("Permissions: true\n    DisableOrigin: false\n    DisableMessage: Not now"));
		assertTrue(type("Op /alset home -dm Later").contains("has been changed") && config().contains("DisableMessage: Later"));
		assertTrue(type("Op /alset home -p maybe").contains("[Op] /alset <alias>"));
	}

	@Test
	void argaddWritesUnderTheStoredKey() throws Exception {
		// Home as typed is written under the stored /home key: UseArgs becomes true and no
		// separate /Home entry appears.
		assertTrue(type("Op /argadd Home a b").contains("The arguments of the alias '/Home' are now 'a b'."));
		assertTrue(config().contains("/home:\n    Command: /spawn\n    UseArgs: true") && config().contains("Arguments: a b"));
		assertFalse(config().contains("/Home"));
	}

	@Test
	void argremoveFindsTheArgumentsUnderTheStoredKey() throws Exception {
		type("Op /argadd home a b");
		// HOME finds the arguments of /home; removing them sets UseArgs false and drops the
		// Arguments key, and a second attempt reports that there are none.
		assertTrue(type("Op /argremove HOME").contains("The arguments of the alias '/HOME' have been removed."));
		assertTrue(config().contains("UseArgs: false") && !config().contains("Arguments"));
		assertTrue(type("Op /argremove home").contains("doesn't have any arguments."));
	}

	@Test
	void olderEntriesDoNotStopSaAliasesFromLoading() {
		// The /home entry sits in the same Aliases section without a Type key, which
		// AliasType.fromName would turn into null, yet /sa reload must still load kit.
		type("Op /sa create kit");
		assertTrue(type("Op /sa reload").contains("has been reloaded!"));
		assertTrue(type("Op /sa list").contains("Alias: §fkit"));
	}
}
