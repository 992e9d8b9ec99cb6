/*
 * Checks the update notices against a feed file written into the data folder. newest points
 * AutoUpdater.yml at that file and restarts, because the feed is read once, when the plug-in is
 * enabled. The tests expect the installed version to be v1.1.2.
 */
package me.BrateRa.ChatEditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class UpdateTest extends ServerTest {
	// a release feed whose newest release is the given version, read from the next start on
	void newest(String version) throws Exception {
		// Only the first item counts as newest; the second, older one has no link.
		write("feed.xml", "<rss version=\"2.0\"><channel><title>releases</title><item><title>ChatEditor v" + version + "</title><link>http://localhost/" + version + "</link></item><item><title>ChatEditor v1.0</title></item></channel></rss>");
		// toURI gives a file: address that URL.openStream can read.
		write("AutoUpdater.yml", "feed: '" + file("feed.xml").toURI() + "'\n");
		restart();
	}

	@Test
	void updateTellsOfANewerRelease() throws Exception {
		newest("1.2.0");
		type("join Alex op");
		assertEquals("Alex: [ChatEditor] Checking for update.\nAlex: [ChatEditor] A new version is available: v1.2.0\nAlex: [ChatEditor] Download it from: http://localhost/1.2.0\n", type("Alex /ce update"));
		assertEquals("[ChatEditor] Checking for update.\n[ChatEditor] A new version is available: v1.2.0\n[ChatEditor] Download it from: http://localhost/1.2.0\n", type("console ce u"));
	}

	@Test
	void updateTellsOfTheLatestVersion() throws Exception {
		newest("1.1.2");
		type("join Alex op", "join Steve");
		assertEquals("Alex: [ChatEditor] Checking for update.\nAlex: [ChatEditor] You have the lastest version: v1.1.2\n", type("Alex /ce u"));
		// Steve, without permission, gets no reply at all.
		assertEquals("", type("Steve /ce u"));
	}

	@Test
	void anUnreadableFeedIsNoUpdate() throws Exception {
		write("AutoUpdater.yml", "feed: '" + new File(dir, "missing.xml").toURI() + "'\n");
		String update = type("join Alex op", "Alex /ce r", "console ce update");
		// A missing feed file prints the read error, and update then reports the latest version.
		assertTrue(update.contains("[ChatEditor] Cannot read the release feed set in AutoUpdater.yml: java.io.FileNotFoundException"));
		assertTrue(update.endsWith("[ChatEditor] You have the lastest version: v1.1.2\n"));
	}

	@Test
	void operatorsAreToldOnceAtJoin() throws Exception {
		newest("1.2.0");
		// Joining prints nothing at once; within a second of ticks, the operator and the
		// chateditor.* holder are told, and Steve is not.
		assertEquals("", type("join Alex op", "join Steve", "join Bob chateditor.*"));
		assertEquals("Alex: [ChatEditor] A new version is available: v1.2.0\nAlex: [ChatEditor] Download it from: http://localhost/1.2.0\nBob: [ChatEditor] A new version is available: v1.2.0\nBob: [ChatEditor] Download it from: http://localhost/1.2.0\n", type("wait 1"));
		// When Alex rejoins, he is not told again.
		assertEquals("", type("quit Alex", "join Alex op", "wait 2"));
	}
}
