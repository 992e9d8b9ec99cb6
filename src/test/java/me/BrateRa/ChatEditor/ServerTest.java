package me.BrateRa.ChatEditor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in server in a new folder with the plug-in as built, by its plugin.yml, and types
// lines into it as people would.
abstract class ServerTest {
	@TempDir
	File dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;
	private Server server;

	@BeforeEach
	void start() throws Exception {
		stdout = System.out;
		// Whatever players and the console print is caught here; stop puts standard output back.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		restart();
	}

	@AfterEach
	void stop() {
		System.setOut(stdout);
	}

	void restart() throws Exception {
		// The same folder keeps the plug-in's files as a real restart does, while the class loader
		// gives fresh static fields.
		server = new Server(dir);
		server.load(new File("target/classes"));
	}

	// what the lines print, without colour codes
	String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		// The pattern drops each colour code: the section sign and the character after it.
		return new String(out.toByteArray(), StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
	}

	File file(String name) {
		return new File(dir, "plugins/ChatEditor/" + name);
	}

	void write(String name, String text) throws IOException {
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}
}
