/*
 * Checks what the plugin does on start and through its setup commands: console messages, a
 * config.yml that matches the bundled config.yml resource key by key, ten permission groups with
 * prefixes, the tab name, the lobby world's settings, /createConfig, /setjoinloc and /setSpawn.
 */
package eu.calrevia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Map;

import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

public class StartTest extends LobbyTest {

	@Test
	public void startWritesFilesAndTeams() {
		// System.out is redirected to a buffer only for the duration of reload, so the start-up
		// lines can be searched. The finally block restores it even if reload throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			reload();
		} finally {
			System.setOut(out);
		}
		assertTrue(buf.toString().contains("Lobby wurde geladen!"));
		assertTrue(buf.toString().contains("[Lobby] Das Plugin wurde aktiviert!"));
		YamlConfiguration cfg = yml("config.yml");
		YamlConfiguration jar = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"), UTF_8));
		for (Map.Entry<String, Object> e : jar.getValues(true).entrySet()) {
			// getValues(true) lists nested paths as well. Sections are skipped so that only leaf
			// values are compared, and each key serves as the assertion message.
			if (!(e.getValue() instanceof ConfigurationSection)) {
				assertEquals(e.getKey(), e.getValue(), cfg.get(e.getKey()));
			}
		}
		for (int i = 1; i <= 10; i++) {
			assertNotNull(yml("permissions.yml").getString("Groups.Gruppe" + i + ".Prefix"));
		}
		// This is the Gruppe1 prefix read in createConfigWritesMissingFiles, with &7 turned into
		// §7, followed by the player's name.
		assertEquals("§7Spieler • §eAlice", join("Alice").getTabName());
	}

	@Test
	public void lobbyWorldSettingsOnlyWithLobby() throws Exception {
		World w = server.getWorld("world");
		// Without a lobby, world keeps an animal spawn limit of 15. Once locations.yml holds the
		// lobby and the plugin starts again, both spawn limits drop to 0 and the difficulty
		// becomes peaceful.
		assertEquals(15, w.getAnimalSpawnLimit());
		setLobby();
		reload();
		// The world is fetched again because reload built a new server.
		w = server.getWorld("world");
		assertEquals(0, w.getAnimalSpawnLimit());
		assertEquals(0, w.getMonsterSpawnLimit());
		assertEquals(Difficulty.PEACEFUL, w.getDifficulty());
	}

	@Test
	public void createConfigWritesMissingFiles() throws Exception {
		join("Alice");
		File dir = new File("plugins/LobbySystem");
		// Both files are deleted while the plugin runs, so /createConfig has to write them again,
		// including the default Messages.Duration of 120.
		new File(dir, "config.yml").delete();
		new File(dir, "permissions.yml").delete();
		run("Alice /createConfig");
		assertGot(server.getPlayer("Alice"), "sind erstellt");
		assertEquals(120, yml("config.yml").getInt("Messages.Duration"));
		YamlConfiguration perms = yml("permissions.yml");
		assertEquals("&7Spieler • §e", perms.getString("Groups.Gruppe1.Prefix"));
		perms.set("Groups.Gruppe1.Prefix", "X");
		perms.save(new File(dir, "permissions.yml"));
		// The prefix X survives the second call, so /createConfig does not overwrite a file that
		// already exists.
		run("Alice /createConfig");
		assertEquals("X", yml("permissions.yml").getString("Groups.Gruppe1.Prefix"));
	}

	@Test
	public void setjoinlocStoresPosition() {
		server.op("Alice");
		join("Alice");
		run("Alice tp world_nether 5.5 70 -3.5");
		run("Alice /setjoinloc");
		assertGot(server.getPlayer("Alice"), "LobbySpawn erfolgreich gesetzt");
		YamlConfiguration loc = yml("locations.yml");
		assertEquals("world_nether", loc.getString("Lobby.World"));
		assertEquals(5.5, loc.getDouble("Lobby.X"), 0);
		// Y comes from the tp to 70, and yaw and pitch are stored as 0.
		assertEquals(70, loc.getDouble("Lobby.Y"), 0);
		assertEquals(-3.5, loc.getDouble("Lobby.Z"), 0);
		assertEquals(0, loc.getDouble("Lobby.Yaw"), 0);
		assertEquals(0, loc.getDouble("Lobby.Pitch"), 0);
		// With locations.yml turned into a folder, saving fails and no success message is sent, so
		// after the clear the message list stays empty.
		unwritable("locations.yml");
		server.getPlayer("Alice").getMessages().clear();
		run("Alice /setjoinloc");
		assertTrue(server.getPlayer("Alice").getMessages().isEmpty());
	}

	@Test
	public void setSpawnNeedsPermissionAndNoArguments() {
		CraftPlayer bob = join("Bob");
		// Bob lacks Lobbysystem.Setspawn at first, so nothing is written. With the permission,
		// adding an argument gets the usage line, and only the bare command stores his position,
		// whose Y is 64.
		run("Bob /setSpawn");
		assertNull(yml("locations.yml").get("Lobby.World"));
		server.grant("Bob", "Lobbysystem.Setspawn");
		run("Bob /setSpawn here");
		assertGot(bob, "Bitte benutze /setSpawn!");
		assertNull(yml("locations.yml").get("Lobby.World"));
		run("Bob /setSpawn");
		assertEquals(64, yml("locations.yml").getDouble("Lobby.Y"), 0);
	}
}
