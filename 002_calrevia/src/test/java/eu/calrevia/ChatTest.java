/*
 * Tests the chat format and the chat-clear command with two joined players, mostly by reading the
 * last message a player received.
 */
package eu.calrevia;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Before;
import org.junit.Test;

public class ChatTest extends LobbyTest {
	private CraftPlayer alice;
	private CraftPlayer bob;

	@Before
	public void players() {
		alice = join("Alice");
		bob = join("Bob");
	}

	/**
	 * Returns the newest message; the list must not be empty, or get throws.
	 */
	private static String last(CraftPlayer p) {
		List<String> m = p.getMessages();
		return m.get(m.size() - 1);
	}

	@Test
	public void chatFormat() {
		// Without Colorchat the & codes stay literal, and a percent sign must pass through the
		// format unchanged.
		run("Alice say hi &aall 5%");
		assertEquals("§7» §7Spieler • §eAlice §7⇾ hi &aall 5%", last(bob));
		server.grant("Alice", "Lobbysystem.Colorchat");
		run("Alice say hi &aall");
		assertEquals("§7» §7Spieler • §eAlice §7⇾ hi §aall", last(bob));
	}

	@Test
	public void defaultFormatWhenSwitchedOff() {
		// Turning ChatFormat off in the live config falls back to the server's angle-bracket
		// format, while the name still carries the rank prefix.
		eu.calrevia.main.Main.getPlugin().getConfig().set("Generell.ChatFormat", false);
		run("Alice say hi");
		assertEquals("<§7Spieler • §eAlice> hi", last(bob));
	}

	@Test
	public void chatclearForEveryone() {
		run("Bob /chatclear");
		// Without chatclearall nobody's chat is cleared; with it, every player gets 1000
		// single-space lines and a notice naming who cleared the chat.
		assertFalse(alice.getMessages().contains(" "));
		server.grant("Alice", "Lobbysystem.chatclearall");
		run("Alice /chatclear");
		assertEquals(1000, Collections.frequency(bob.getMessages(), " "));
		assertGot(bob, "[Lobby] Der Chat wurde von Alice gecleart!");
		server.grant("Alice", "Lobbysystem.chatclearown");
		run("Alice /cc you");
		assertGot(alice, "Bitte benutze /cc (me)");
	}

	@Test
	public void chatclearOwn() {
		server.grant("Alice", "Lobbysystem.chatclearown");
		run("Alice /cc me");
		assertEquals(1000, Collections.frequency(alice.getMessages(), " "));
		assertGot(alice, "Du hast deinen Chat erfolgreich gecleart!");
		assertFalse(bob.getMessages().contains(" "));
	}

	@Test
	public void chatclearOwnNeedsItsPermission() {
		// chatclearall does not cover clearing one's own chat; cc me needs chatclearown.
		server.grant("Bob", "Lobbysystem.chatclearall");
		run("Bob /cc me");
		assertGot(bob, "Dazu hast du keine Rechte!");
		assertFalse(bob.getMessages().contains(" "));
	}
}
