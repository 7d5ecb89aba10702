/*
 * Checks /spawn, /lobby during a jump and run, and the anti-void rescue, with Alice as an operator
 * and the lobby at world 10.5 65 10.5.
 */
package eu.calrevia;

import static org.junit.Assert.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Before;
import org.junit.Test;

public class SpawnTest extends LobbyTest {
	private CraftPlayer alice;

	@Before
	public void lobby() throws Exception {
		setLobby();
		server.op("Alice");
		alice = join("Alice");
	}

	private Location at(String world, double x, double y, double z) {
		return new Location(server.getWorld(world), x, y, z);
	}

	@Test
	public void spawnTakesBackToLobby() {
		run("Alice tp world_nether 1 2 3");
		alice.setHealth(5);
		alice.setFoodLevel(3);
		alice.getInventory().clear();
		run("Alice /spawn");
		// /spawn first gives an upward velocity of 3 and moves her only after 40 ticks. At tick 39
		// she is still in the nether. At tick 40 she is in the lobby with health 20, food 20 and a
		// compass in slot 0.
		assertEquals(3.0, alice.getVelocity().getY(), 0);
		server.tick(39);
		assertEquals(at("world_nether", 1, 2, 3), alice.getLocation());
		server.tick(1);
		assertEquals(at("world", 10.5, 65, 10.5), alice.getLocation());
		assertEquals(20, alice.getHealth(), 0);
		assertEquals(20, alice.getFoodLevel());
		assertEquals(Material.COMPASS, alice.getInventory().getItem(0).getType());
	}

	@Test
	public void lobbyRefusedInJumpAndRun() {
		// The jump start is set at 20 65 20 and /jump is run from 30 65 30. After 40 ticks the
		// message confirms she is in the jump and run. /lobby is then refused, and she ends at 20
		// 65 20 instead of the lobby.
		run("Alice move 20 65 20");
		run("Alice /setjump");
		run("Alice move 30 65 30");
		run("Alice /jump");
		server.tick(40);
		assertGot(alice, "im Jump'nRun");
		run("Alice /lobby");
		assertGot(alice, "Zum Verlassen: /jump!");
		server.tick(40);
		assertEquals(at("world", 20, 65, 20), alice.getLocation());
	}

	@Test
	public void antiVoidSendsBackToLobby() {
		// A move to Y 0 sends her to the lobby.
		run("Alice move 3 0 3");
		assertEquals(at("world", 10.5, 65, 10.5), alice.getLocation());
	}

	@Test
	public void antiVoidOnlyBelowHeightInLobbyWorld() {
		// A move to Y 1 is kept. With AntiVoid.enabled set to false, a move to -1 is kept too, and
		// so is -5 in world_nether.
		run("Alice move 3 1 3");
		assertEquals(at("world", 3, 1, 3), alice.getLocation());
		eu.calrevia.main.Main.getPlugin().getConfig().set("Generell.AntiVoid.enabled", false);
		run("Alice move 3 -1 3");
		assertEquals(at("world", 3, -1, 3), alice.getLocation());
		run("Alice tp world_nether 0 64 0");
		run("Alice move 3 -5 3");
		assertEquals(at("world_nether", 3, -5, 3), alice.getLocation());
	}
}
