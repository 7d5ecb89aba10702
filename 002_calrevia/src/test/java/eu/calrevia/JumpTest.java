/*
 * Tests the double jump, setting up the jump-and-run course and entering it, the run timer, start,
 * checkpoint and goal pressure plates, and the setup commands being refused.
 */
package eu.calrevia;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

import eu.calrevia.main.Main;

public class JumpTest extends LobbyTest {

	@Test
	public void doubleJump() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice");
		// Double jump is enabled only while the player stands on a solid block: at first nothing
		// is under 12, 65, 12, then stone is placed there.
		run("Alice move 12.5 65 12.5");
		assertFalse(a.getAllowFlight());
		run("block 12 64 12 STONE");
		run("Alice move 12.5 65 12.6");
		assertTrue(a.getAllowFlight());
		// The jump is cancelled and turned into an upward push of 1.5, and flight is taken away
		// until the next grounded move.
		assertEquals("cancelled", run("Alice jump"));
		assertEquals(1.5, a.getVelocity().getY(), 1e-9);
		assertFalse(a.getAllowFlight());
		// Changing the configured game mode together with the player's own mode keeps the double
		// jump working in adventure mode.
		Main.getPlugin().getConfig().set("Generell.PlayerGameMode", "ADVENTURE");
		a.setGameMode(GameMode.ADVENTURE);
		run("Alice move 12.5 65 12.7");
		assertTrue(a.getAllowFlight());
	}

	@Test
	public void noDoubleJumpWhenOffInGameOrJumpnRun() throws Exception {
		setLobby();
		CraftPlayer[] ps = {join("Alice"), join("Bob"), join("Carl"), join("Dave")};
		YamlConfiguration cfg = yml("players.yml");
		// Each player loses the double jump for a different reason: Alice turns it off in
		// players.yml, Carl right-clicks Bob with the slot 4 item, and Dave stands on a wooden
		// plate.
		cfg.set("Players." + ps[0].getUniqueId() + ".jumpboost", false);
		cfg.save(new File("plugins/LobbySystem", "players.yml"));
		run("Carl slot 4");
		run("Carl right Bob");
		run("block 12 64 12 STONE");
		run("block 14 64 14 STONE");
		run("block 14 65 14 WOOD_PLATE");
		for (CraftPlayer p : ps) {
			run(p.getName() + (p == ps[3] ? " move 14.5 65 14.5" : " move 12.5 65 12.5"));
			assertEquals(p.getName(), "cancelled", run(p.getName() + " jump"));
			// Each jump is cancelled without any push, so the Y velocity stays 0.
			assertEquals(p.getName(), 0, p.getVelocity().getY(), 0);
		}
	}

	@Test
	public void jumpCommandTakesInAndOut() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice");
		server.grant("Alice", "Lobbysystem.Jumpnrun");
		run("Alice move 30 70 30");
		// setjump with no argument stores the start and setjump height stores the fall limit; here
		// the start is X 30, Y 70 and the height is 50.
		run("Alice /setjump");
		run("Alice move 30 50 30");
		run("Alice /setjump height");
		YamlConfiguration loc = yml("locations.yml");
		assertEquals(30, loc.getDouble("Jumpnrun.X"), 0);
		assertEquals(50, loc.getDouble("Jumpnrun.Height"), 0);
		run("Alice move 12 65 12");
		run("Alice /jump");
		// /jump teleports only after 40 ticks: at tick 39 Alice is still at X 12, and at tick 40
		// she is at Y 70 on the course.
		server.tick(39);
		assertEquals(12, a.getLocation().getX(), 0);
		server.tick(1);
		assertEquals(70, a.getLocation().getY(), 0);
		assertGot(a, "nun im Jump'nRun");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.err is captured so the test can check that leaving the course prints no stack
		// trace.
		System.setErr(new PrintStream(log));
		try {
			run("Alice /jump");
			server.tick(40);
		} finally {
			System.setErr(err);
		}
		assertEquals("", log.toString());
		assertEquals(12, a.getLocation().getX(), 0);
		assertGot(a, "verlassen");
		run("Alice /jump");
		server.tick(10);
		run("Alice /jump");
		// A second /jump during the wait and then a move still leave a running timer that shows
		// 2s, and one more /jump takes her back to X 12.
		run("Alice move 13 65 13");
		server.tick(70);
		assertTrue(ChatColor.stripColor(a.getActionBar()).contains("Zeit: 2s"));
		run("Alice /jump");
		server.tick(40);
		assertEquals(12, a.getLocation().getX(), 0);
	}

	@Test
	public void platesCheckpointAndGoal() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice");
		server.grant("Alice", "Lobbysystem.Jumpnrun");
		run("Alice move 12 50 12");
		run("Alice /setjump height");
		run("block 12 65 12 WOOD_PLATE");
		run("block 14 65 12 STONE_PLATE");
		run("block 16 65 12 GOLD_PLATE");
		// Stepping on the wooden plate starts the run without any command, and 40 ticks show as 2s
		// on the action bar.
		run("Alice move 12.5 65 12.5");
		assertGot(a, "nun im Jump'nRun");
		server.tick(40);
		assertTrue(ChatColor.stripColor(a.getActionBar()).contains("Zeit: 2s"));
		run("Alice move 14.5 65 12.5");
		assertGot(a, "Checkpoint");
		// Dropping below the height of 50 puts her back at the stone-plate checkpoint, 14.5, 65.
		run("Alice move 20 40 20");
		assertEquals(14.5, a.getLocation().getX(), 0);
		assertEquals(65, a.getLocation().getY(), 0);
		// The gold plate is the goal and reports the run time of 2s.
		run("Alice move 16.5 65 12.5");
		assertGot(a, "Ziel");
		assertGot(a, "Deine Zeit: 2s");
	}

	@Test
	public void nextRunCountsFromZero() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice");
		eu.calrevia.main.Main.getPlugin().getConfig().set("Generell.Feuerwerk_beim_JumpnRun", false);
		run("block 12 65 12 WOOD_PLATE");
		run("block 16 65 12 GOLD_PLATE");
		run("Alice move 12.5 65 12.5");
		server.tick(40);
		run("Alice move 16.5 65 12.5");
		assertGot(a, "Deine Zeit: 2s");
		run("Alice move 12.5 65 12.5");
		server.tick(20);
		// Going to another world and coming back resets the timer, so the new run again reads 2s
		// after 40 ticks and does not add the earlier 20.
		run("Alice tp world_nether 0 64 0");
		run("Alice move 1 64 1");
		run("Alice tp world 10 65 10");
		run("Alice move 12.5 65 12.5");
		server.tick(40);
		assertTrue(ChatColor.stripColor(a.getActionBar()).contains("Zeit: 2s"));
	}

	@Test
	public void jumpRefused() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice"), b = join("Bob");
		run("Bob /setjump");
		assertNull(yml("locations.yml").get("Jumpnrun"));
		server.grant("Alice", "Lobbysystem.Jumpnrun");
		run("Alice /setjump x");
		assertGot(a, "Bitte benutze");
		run("Alice /jump");
		assertGot(a, "nicht gesetzt");
		// setjump requires the player to be in the lobby world, so in the nether it is refused.
		run("Alice tp world_nether 0 64 0");
		run("Alice /setjump");
		assertGot(a, "in der Lobby sein");
		// When locations.yml cannot be saved, the player gets no message at all.
		unwritable("locations.yml");
		a.getMessages().clear();
		run("Alice /setjump height");
		assertTrue(a.getMessages().isEmpty());
	}

	@Test
	public void jumpWithoutLobby() {
		CraftPlayer a = join("Alice");
		server.op("Alice");
		// With no lobby set, even an operator is told to set the spawn first.
		run("Alice /setjump");
		assertGot(a, "Setze erstmal den Spawn");
	}
}
