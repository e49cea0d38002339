package com.IxroTro.SimpleAlias;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in server in a fresh folder with the plug-in as it is built (plugin.yml, main
 * class, onEnable) and types lines into it; "Op" is an operator, every other player holds nothing.
 */
abstract class PluginTest {
	@TempDir
	File root;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		server = new StandInServer(root, new File("target/classes"), new PrintStream(output, true, "UTF-8"), "Op");
	}

	/** Types the lines and returns everything the server printed for them. */
	String type(String... lines) {
		output.reset();
		for (String line : lines)
			server.handle(line);
		return output.toString(StandardCharsets.UTF_8);
	}

	File configFile() {
		return new File(root, "plugins/SimpleAlias/config.yml");
	}

	String config() throws IOException {
		return Files.readString(configFile().toPath());
	}
}
