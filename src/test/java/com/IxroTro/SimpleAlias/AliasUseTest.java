/*
 * Alias use tests: Op sets aliases up through /sa, then Guest or Op types them. The assertions
 * read the server's echoed command lines and messages to see what actually ran and as whom.
 */
package com.IxroTro.SimpleAlias;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Typing aliases. */
class AliasUseTest extends PluginTest {
	@Test
	void singleCommandAliasRunsItsOriginWithTheArgs() {
		type("Op /sa create home | spawn");
		// Typed args are appended to the origin: /home a b runs /spawn a b as Guest.
		assertTrue(type("Guest /home a b").contains("Guest issued server command: /spawn a b"));
		type("Op /sa set home -c true");
		// After -c true the same alias runs as CONSOLE; the newline right after /spawn shows that
		// no space is added when there are no args.
		assertTrue(type("Guest /home").contains("CONSOLE issued server command: /spawn\n"));
	}

	@Test
	void multipleCommandAliasRunsEachCommandInOrder() {
		type("Op /sa create kit", "Op /sa add kit | give me 1", "Op /sa add kit | heal");
		// give is not a registered command here, so it prints Unknown command, yet heal still runs
		// after it and in order.
		assertTrue(type("Guest /kit").contains("Guest issued server command: /give me 1\n[Guest] Unknown command.\n"
				+ "Guest issued server command: /heal\n"));
	}

	@Test
	void textDisplayAliasShowsEachLine() {
		type("Op /sa create rules | '&aBe nice;No grief'");
		// This is an exact match: only the two lines appear, with & turned into §, and /rules
		// itself is never echoed as a dispatched command.
		assertTrue(type("Guest /rules").equals("[Guest] §aBe nice\n[Guest] No grief\n"));
	}

	@Test
	void aliasWithPermissionsRunsOnlyForAPlayerWithTheNode() {
		type("Op /sa create home | spawn", "Op /sa set home -p true");
		String refused = type("Guest /home");
		assertTrue(refused.contains("You don't have permission for this command!"));
		assertFalse(refused.contains("issued server command"));
		assertTrue(type("Op /home").contains("Op issued server command: /spawn"));
	}

	@Test
	void disabledOriginIsCancelledWithTheDisableMessage() {
		type("Op /sa create home | spawn x", "Op /sa set home -do true");
		// Typing the origin directly gives only the disable message, while the alias still reaches
		// spawn x.
		assertTrue(type("Guest /spawn").equals("[Guest] Please use /home\n"));
		assertTrue(type("Guest /home").contains("Guest issued server command: /spawn x"));
	}

	@Test
	void aliasesWorkAgainAfterARestart() throws Exception {
		type("Op /sa create home | spawn");
		// start builds a new server on the same folder, so home can only come back by being read
		// from config.yml.
		start();
		assertTrue(type("Guest /home").contains("Guest issued server command: /spawn"));
	}
}
