/*
 * Tests the fly, gamemode, vanish and item commands, with Alice as operator and Bob as a plain
 * player, including each command's usage, offline-target and permission replies.
 */
package eu.calrevia;

import static org.junit.Assert.*;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Before;
import org.junit.Test;

public class CommandsTest extends LobbyTest {
	private CraftPlayer alice;
	private CraftPlayer bob;

	@Before
	public void players() {
		// Alice becomes operator before she joins; the tests rely on her passing each permission
		// check that Bob fails.
		server.op("Alice");
		alice = join("Alice");
		bob = join("Bob");
	}

	@Test
	public void flyToggles() {
		run("Alice /fly");
		assertGot(alice, "Du kannst nun fliegen!");
		// After /fly a jump is allowed and leaves her flying; a second /fly takes away permission
		// to fly altogether.
		assertEquals("allowed", run("Alice jump"));
		assertTrue(alice.isFlying());
		run("Alice /fly");
		assertGot(alice, "Du kannst nun nicht mehr fliegen!");
		assertFalse(alice.getAllowFlight());
	}

	@Test
	public void flyForOthersAndRules() {
		run("Alice /fly Bob");
		assertGot(alice, "Bob kann nun fliegen!");
		assertEquals("allowed", run("Bob jump"));
		run("Alice /fly Nobody");
		assertGot(alice, "Dieser Spieler ist nicht online!");
		run("Alice /fly Bob now");
		assertGot(alice, "Bitte benutze /fly <PLAYER>!");
		// Bob lacks the permission, so his attempt leaves Alice unable to fly; Carl was given
		// flight without the command, and his jump is cancelled.
		run("Bob /fly Alice");
		assertFalse(alice.getAllowFlight());
		CraftPlayer carl = join("Carl");
		carl.setAllowFlight(true);
		assertEquals("cancelled", run("Carl jump"));
		assertFalse(carl.isFlying());
	}

	@Test
	public void flyItem() throws Exception {
		// Bob rejoins after the lobby is set and Fly is granted, so the join gives him the feather
		// in slot 7, and right-clicking it lets him fly.
		server.quit("Bob");
		setLobby();
		server.grant("Bob", "Lobbysystem.Fly");
		bob = join("Bob");
		assertEquals(Material.FEATHER, bob.getInventory().getItem(7).getType());
		run("Bob slot 7");
		run("Bob right");
		assertTrue(bob.getAllowFlight());
		assertEquals("allowed", run("Bob jump"));
	}

	@Test
	public void gamemode() {
		// gm 1 sets creative and gm 3 on Bob sets spectator. Naming oneself as target gets the
		// usage reply, and 4 is rejected while her creative mode stays.
		run("Alice /gm 1");
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		assertGot(alice, "GameMode für Alice wurde erfolgreich auf 1 gesetzt!");
		run("Alice /gm 3 Bob");
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		run("Alice /gm 2 Alice");
		assertGot(alice, "benutze /gm <1,2,3,0>!");
		run("Alice /gm 0 Nobody");
		assertGot(alice, "nicht online");
		run("Alice /gm 4");
		assertGot(alice, "gültige Zahl");
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		// Bob has no permission, so his gm 0 leaves him in spectator.
		run("Bob /gm 0");
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
	}

	@Test
	public void vanish() {
		CraftPlayer carl = join("Carl");
		// Vanishing hides Alice from every other player and sends a fake leave message; the second
		// call undoes both and sends a join message.
		run("Alice /vanish");
		assertFalse(bob.canSee(alice) || carl.canSee(alice));
		assertGot(carl, "Alice left the game.");
		assertGot(alice, "Du bist nun im Vanish!");
		run("Alice /vanish");
		assertTrue(bob.canSee(alice) && carl.canSee(alice));
		assertGot(carl, "Alice joined the game.");
		run("Alice /vanish Bob");
		assertFalse(alice.canSee(bob) || carl.canSee(bob));
		assertGot(alice, "Bob ist nun im Vanish!");
		run("Alice /vanish Nobody");
		assertGot(alice, "Dieser Spieler existiert nicht!");
		run("Alice /vanish a b");
		assertGot(alice, "Bitte benutze /vanish!");
		run("Carl /vanish");
		assertTrue(bob.canSee(carl));
	}

	@Test
	public void item() {
		// Material names match regardless of case; a non-number amount, an unknown material and a
		// missing argument each get their own reply.
		run("Alice /item diamond 3");
		assertEquals(3, alice.getInventory().getItem(0).getAmount());
		assertEquals(Material.DIAMOND, alice.getInventory().getItem(0).getType());
		assertGot(alice, "Items hinzugefügt!");
		run("Alice /item Stone");
		assertEquals(Material.STONE, alice.getInventory().getItem(1).getType());
		run("Alice /item diamond zwei");
		assertGot(alice, "gültige Zahl");
		run("Alice /item nothing");
		assertGot(alice, "Bitte benutze ein gültiges Material!");
		run("Alice /item");
		assertGot(alice, "/item <GEGENSTAND> <MENGE>");
		run("Bob /item stone");
		assertNull(bob.getInventory().getItem(0));
	}
}
