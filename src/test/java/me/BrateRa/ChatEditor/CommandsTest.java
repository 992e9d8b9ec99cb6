/*
 * Drives the /ce and /chateditor commands end to end through ServerTest.type. Each test joins
 * players with chosen permissions, where "op" grants every permission, then types commands and
 * chat lines and compares the captured output with colour codes stripped. A line led by a player's
 * name and a colon is what that player received, and an unprefixed line is what the console
 * received. Since type empties the buffer before each call, an assertion sees only its own call's
 * lines.
 */
package me.BrateRa.ChatEditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
	@Test
	void hintHelpAndAliases() {
		type("join Alex op", "join Steve");
		// A bare /ce answers with one hint line, to the sender only.
		assertEquals("Alex: [ChatEditor] Use /ce help for ChatEditor commands.\n", type("Alex /ce"));
		assertTrue(type("Alex /chateditor help").contains("Alex: -------- ChatEditor help - Page 1/2 -------"));
		assertTrue(type("Alex /ce help 2").contains("Alex: /ce update - Check for updates."));
		assertTrue(type("Alex /ce aliases").contains("Alex: /ce CC [A/O/player] - /ce clearchat [all/own/player]"));
		// Console commands carry no slash, and the console's help has a plain header without the
		// "Page 1/2" that players get; "h" and "a" stand for help and aliases.
		assertTrue(type("console ce h").startsWith("-------- ChatEditor help --------\n"));
		assertTrue(type("console ce a").startsWith("-------- ChatEditor aliases --------\n"));
	}

	@Test
	void helpRefusesAndKnowsItsPages() {
		// Bob is no operator, and chateditor.help alone lets him read the pages.
		type("join Alex op", "join Steve", "join Bob chateditor.help");
		assertEquals("Steve: [ChatEditor] You are not allowed to use this command!\n", type("Steve /ce help 2"));
		// Help has two pages, so page 3 is refused.
		assertEquals("Alex: [ChatEditor] There is no page 3!\n", type("Alex /ce help 3"));
		assertTrue(type("Bob /ce h 1").contains("Page 1/2"));
	}

	@Test
	void disableAndEnableChat() {
		type("join Alex op", "join Steve");
		// Players receive the notice in join order and the console last, the order
		// Server.broadcastMessage keeps.
		assertEquals("Alex: [ChatEditor] The chat has been disabled!\nSteve: [ChatEditor] The chat has been disabled!\n[ChatEditor] The chat has been disabled!\n", type("Alex /ce disablechat"));
		assertEquals("Steve: [ChatEditor] You can't use the chat since the chat is disabled!\n", type("Steve hi"));
		// Alex, an operator, still chats while the chat is disabled, and his line reaches both
		// players.
		assertEquals("Alex: <Alex> hello\nSteve: <Alex> hello\n", type("Alex hello"));
		assertEquals("Alex: [ChatEditor] The chat is already disabled!\n", type("Alex /ce dc"));
		assertEquals("Steve: [ChatEditor] You are not allowed to use this command!\n", type("Steve /ce dc"));
		// The check is endsWith because the players' copies of the notice come before the
		// console's.
		assertTrue(type("console ce enablechat").endsWith("[ChatEditor] The chat has been enabled!\n"));
		assertEquals("[ChatEditor] The chat is already enabled!\n", type("console ce ec"));
		assertTrue(type("Steve hi").contains("Alex: <Steve> hi"));
	}

	@Test
	void ownChatOffAndOn() {
		type("join Alex op", "join Steve chateditor.chat");
		assertEquals("Steve: [ChatEditor] Your chat turned off!\n", type("Steve /ce chat off"));
		assertEquals("Steve: [ChatEditor] Your chat is turned off!\n", type("Steve hi"));
		// With his chat off, Steve also stops receiving: Alex's line reaches Alex alone.
		assertEquals("Alex: <Alex> hello\n", type("Alex hello"));
		assertEquals("Steve: [ChatEditor] Your chat is already off!\n", type("Steve /ce c off"));
		assertEquals("Steve: [ChatEditor] Your chat turned on!\n", type("Steve /ce chat on"));
		assertEquals("Alex: <Alex> hello\nSteve: <Alex> hello\n", type("Alex hello"));
		// The console has no chat of its own, so it gets the usage lines instead.
		assertEquals("[ChatEditor] You can't turn on/off your chat.\n[ChatEditor] Use /ce chat [on/off] [player].\n", type("console ce chat off"));
	}

	@Test
	void anotherPlayersChatOffAndOn() {
		type("join Alex op", "join Steve", "join Bob");
		assertEquals("Steve: [ChatEditor] Your chat turned off by Alex!\nAlex: [ChatEditor] Steve's chat turned off!\n", type("Alex /ce chat off Steve"));
		// Bob's line skips Steve, whose chat is off.
		assertEquals("Alex: <Bob> hi\nBob: <Bob> hi\n", type("Bob hi"));
		assertEquals("Alex: [ChatEditor] Steve's chat is already off!\n", type("Alex /ce chat off Steve"));
		assertEquals("Bob: [ChatEditor] You are not allowed to use this command!\n", type("Bob /ce chat on Steve"));
		assertEquals("Steve: [ChatEditor] Your chat turned on by console!\n[ChatEditor] Steve's chat is turned on!\n", type("console ce chat on Steve"));
		assertEquals("[ChatEditor] Nobody is not online!\n", type("console ce chat off Nobody"));
		// A prefix of an online name is not taken as that player, though Server.getPlayer would
		// match "Ste" to Steve.
		assertEquals("Alex: [ChatEditor] Ste is not online!\n", type("Alex /ce chat off Ste"));
	}

	@Test
	void chatOffIsTheTargetsBypass() {
		// Carl is no operator; he may switch others' chats and holds the bypass himself.
		type("join Carl chateditor.chat.player chateditor.chat.bypass", "join Steve", "join Bob chateditor.chat.bypass");
		assertEquals("Steve: [ChatEditor] Your chat turned off by Carl!\nCarl: [ChatEditor] Steve's chat turned off!\n", type("Carl /ce chat off Steve"));
		// The bypass protects Bob, the target, while Carl's own bypass did not stop him switching
		// Steve.
		assertEquals("Carl: [ChatEditor] You are not allowed to turn off Bob's chat!\n", type("Carl /ce chat off Bob"));
	}

	@Test
	void aPlayerWhoLeftWithChatOffIsSkipped() {
		// Steve and Bob have their chat off and Steve then leaves; Alex's line must reach Alex
		// alone, with nothing else printed.
		type("join Alex op", "join Steve", "join Bob", "console ce chat off Steve", "console ce chat off Bob", "quit Steve");
		assertEquals("Alex: <Alex> hi\n", type("Alex hi"));
	}

	@Test
	void clearChat() {
		type("join Alex op", "join Steve", "join Bob chateditor.clearchat.own");
		String all = type("Alex /ce clearchat all");
		// Clearing sends 100 empty lines to each player. Split with limit -1 keeps trailing empty
		// pieces, so pieces minus one counts the occurrences: the text x, a newline, then "Steve:
		// " and a newline twice splits into three pieces and gives 2.
		assertEquals(100, all.split("Steve: \n", -1).length - 1);
		assertTrue(all.endsWith("Steve: [ChatEditor] Alex cleared the chat!\nBob: [ChatEditor] Alex cleared the chat!\n[ChatEditor] Alex cleared the chat!\n"));
		String own = type("Bob /ce cc own");
		// Bob's own clear also sends him 100 empty lines.
		assertEquals(100, own.split("Bob: \n", -1).length - 1);
		assertTrue(own.endsWith("Bob: [ChatEditor] You cleared your own chat!\n"));
		assertEquals("Bob: [ChatEditor] You are not allowed to use this command!\n", type("Bob /ce cc Steve"));
		String player = type("console ce cc Steve");
		// A clear aimed at Steve sends nothing to Alex.
		assertFalse(player.contains("Alex:"));
		assertTrue(player.endsWith("Steve: [ChatEditor] Your chat cleared by  console\n"));
		assertEquals("Alex: [ChatEditor] Nobody is not online!\n", type("Alex /ce cc Nobody"));
	}
}
