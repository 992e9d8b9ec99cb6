/*
 * Exercises mutes end to end: plain ones, timed ones and ones with a reason, the refusals, unmute,
 * and keeping mutes in Muted.yml. Timed mutes advance only on "wait N" lines, which run 20
 * scheduler ticks per second, so the seconds in the messages follow those waits exactly. restart
 * builds a new server on the same folder, so only what Muted.yml holds survives it, and players
 * must join again.
 */
package me.BrateRa.ChatEditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MuteTest extends ServerTest {
	@Test
	void muteIsKeptAcrossARestart() throws Exception {
		type("join Alex op", "join Steve");
		// A plain mute tells the target first, then the sender.
		assertEquals("Steve: [ChatEditor] You have been muted by Alex!\nAlex: [ChatEditor] Steve successfully muted!\n", type("Alex /ce mute Steve"));
		assertEquals("Steve: [ChatEditor] You are muted!\n", type("Steve hi"));
		restart();
		type("join Alex op", "join Steve");
		// After the restart Steve is still muted, as read back from Muted.yml.
		assertEquals("Steve: [ChatEditor] You are muted!\n", type("Steve hi"));
		assertEquals("[ChatEditor] Steve is already muted!\n", type("console ce m Steve"));
	}

	@Test
	void muteRefusals() {
		type("join Alex op", "join Steve", "join Bob chateditor.mute", "join Carl");
		assertEquals("Steve: [ChatEditor] You are not allowed to use this command!\n", type("Steve /ce mute Carl"));
		// Alex is an operator, so he holds every permission, the mute bypass among them, and Bob
		// is refused.
		assertEquals("Bob: [ChatEditor] You are not allowed to mute Alex!\n", type("Bob /ce mute Alex"));
		assertEquals("Alex: [ChatEditor] You cannot mute yourself!\n", type("Alex /ce mute Alex"));
		assertEquals("Alex: [ChatEditor] Nobody is not online!\n", type("Alex /ce mute Nobody"));
		assertEquals("Alex: [ChatEditor] Ste is not online!\n", type("Alex /ce mute Ste 5"));
		// Seconds must be a whole number from 0 up that fits an int: -5, 1.5 and 9999999999, which
		// is above 2147483647, all get the same refusal.
		assertEquals("Alex: [ChatEditor] -5 is not a number!\n", type("Alex /ce mute Steve -5"));
		assertEquals("[ChatEditor] 1.5 is not a number!\n", type("console ce mute Steve 1.5"));
		assertEquals("Alex: [ChatEditor] 9999999999 is not a number!\n", type("Alex /ce mute Steve 9999999999"));
		assertEquals("[ChatEditor] 9999999999 is not a number!\n", type("console ce mute Steve 9999999999"));
		// This success shows that no failed attempt left Steve muted, or Bob would be told Steve
		// is already muted.
		assertTrue(type("Bob /ce mute Steve").contains("Bob: [ChatEditor] Steve successfully muted!"));
	}

	@Test
	void timedMuteCountsDown() {
		type("join Alex op", "join Steve");
		assertEquals("Steve: [ChatEditor] You have been muted for 3 seconds by Alex!\nAlex: [ChatEditor] Steve successfully muted for 3 seconds!\n", type("Alex /ce mute Steve 3"));
		assertEquals("Steve: [ChatEditor] You can chat in 3 seconds.\n", type("Steve hi"));
		// Two seconds of waiting leave 3 − 2 = 1 second, worded in the singular.
		assertEquals("Steve: [ChatEditor] You can chat in 1 second.\n", type("wait 2", "Steve hi"));
		// The third second ends the mute, and only Steve is told.
		assertEquals("Steve: [ChatEditor] You have been unmuted!\n", type("wait 1"));
		assertEquals("Alex: <Steve> hi\nSteve: <Steve> hi\n", type("Steve hi"));
		assertTrue(type("console ce m Steve 2").endsWith("[ChatEditor] Steve successfully muted for 2 seconds!\n"));
		assertEquals("Steve: [ChatEditor] You have been unmuted!\n", type("wait 2"));
	}

	@Test
	void aNewTimedMuteReplacesTheOldAndHoldsAcrossARejoin() {
		// Alex mutes for five seconds, the console mutes for five more a second later, then two
		// seconds pass: 5 − 2 = 3 remain, where keeping the first mute would leave 5 − 1 − 2 = 2.
		type("join Alex op", "join Steve", "Alex /ce mute Steve 5", "wait 1", "console ce mute Steve 5", "wait 2");
		// Leaving and joining again does not reset the countdown.
		assertEquals("Steve: [ChatEditor] You can chat in 3 seconds.\n", type("quit Steve", "join Steve", "Steve hi"));
		assertTrue(type("wait 3", "Steve hi").endsWith("Alex: <Steve> hi\nSteve: <Steve> hi\n"));
	}

	@Test
	void muteForZeroSecondsEnds() {
		type("join Alex op", "join Steve");
		assertTrue(type("Alex /ce mute Steve 0").endsWith("Alex: [ChatEditor] Steve successfully muted for 0 seconds!\n"));
		// A zero-second mute ends within the next second of ticks, and Steve can then chat.
		assertEquals("Steve: [ChatEditor] You have been unmuted!\nAlex: <Steve> hi\nSteve: <Steve> hi\n", type("wait 1", "Steve hi"));
		type("console ce mute Steve 0");
		assertEquals("Steve: [ChatEditor] You have been unmuted!\n", type("wait 1"));
	}

	@Test
	void theMuteChecksAreTheTargets() {
		// Carl is no operator; his only permission is chateditor.*, which the test expects to
		// cover mute and unmute.
		type("join Carl chateditor.*", "join Steve", "join Bob chateditor.mute.bypass");
		assertEquals("Steve: [ChatEditor] You have been muted by Carl!\nCarl: [ChatEditor] Steve successfully muted!\n", type("Carl /ce mute Steve"));
		assertEquals("Steve: [ChatEditor] You have been unmuted by Carl!\nCarl: [ChatEditor] Steve successfully unmuted!\n", type("Carl /ce unmute Steve"));
		// Bob's mute bypass refuses Carl despite chateditor.*.
		assertEquals("Carl: [ChatEditor] You are not allowed to mute Bob!\n", type("Carl /ce mute Bob"));
	}

	@Test
	void muteWithAReason() throws Exception {
		type("join Alex op", "join Steve", "join Bob");
		// With a reason, the sender's lines come before the target's, the reverse of a plain mute;
		// the rest of the line after "reason" is the reason, shown with a dot added.
		assertEquals("Alex: [ChatEditor] Steve successfully muted!\nAlex: [ChatEditor] Reason: spam in chat.\nSteve: [ChatEditor] You have been muted by Alex!\nSteve: [ChatEditor] Reason: spam in chat.\n", type("Alex /ce mute Steve reason spam in chat"));
		assertTrue(read("Muted.yml").contains("Reason: spam in chat"));
		assertEquals("Steve: [ChatEditor] You are muted!\n", type("Steve hi"));
		// Extra words without the reason keyword give the two usage lines.
		assertEquals("Alex: [ChatEditor] Usage: /ce mute [player] [seconds]\nAlex: [ChatEditor] or: /ce mute [player] [reason] <reason>\n", type("Alex /ce mute Bob for spam"));
		// "r" is short for reason.
		assertEquals("[ChatEditor] successfully muted!\n[ChatEditor] Reason: caps.\nBob: [ChatEditor] You have been muted by console!\nBob: [ChatEditor] Reason: caps.\n", type("console ce m Bob r caps"));
	}

	@Test
	void unmuteLiftsEitherMute() {
		type("join Alex op", "join Steve", "join Bob");
		type("Alex /ce mute Steve", "Alex /ce mute Bob 60");
		assertEquals("Steve: [ChatEditor] You have been unmuted by Alex!\nAlex: [ChatEditor] Steve successfully unmuted!\n", type("Alex /ce unmute Steve"));
		assertEquals("Bob: [ChatEditor] You have been unmuted by console!\n[ChatEditor] Bob successfully unmuted!\n", type("console ce um Bob"));
		assertEquals("Alex: <Steve> hi\nSteve: <Steve> hi\nBob: <Steve> hi\n", type("Steve hi"));
		// Bob's 60 seconds pass with no second unmute notice.
		assertEquals("Alex: <Bob> hi\nSteve: <Bob> hi\nBob: <Bob> hi\n", type("Bob hi", "wait 60"));
		assertEquals("Alex: [ChatEditor] Steve is already unmuted!\n", type("Alex /ce um Steve"));
	}

	@Test
	void reloadReadsAMuteWrittenByHand() throws Exception {
		type("join Alex op", "join Steve");
		write("Muted.yml", "Muted_players:\n  Steve:\n    reason: ''\n");
		// A player is told "configs", the console "config".
		assertEquals("Alex: [ChatEditor] Reloading configs.\nAlex: [ChatEditor] Reloading complete!\n", type("Alex /ce reload"));
		assertEquals("Steve: [ChatEditor] You are muted!\n", type("Steve hi"));
		// The rewritten file replaces what was loaded rather than adding to it: Steve is no longer
		// in it, so after the reload he chats freely.
		write("Muted.yml", "Muted_players:\n  Bob:\n    Reason: spam\n");
		assertEquals("[ChatEditor] Reloading config.\n[ChatEditor] Reloading complete!\n", type("console ce reload"));
		assertEquals("Alex: <Steve> hi\nSteve: <Steve> hi\n", type("Steve hi"));
	}
}
