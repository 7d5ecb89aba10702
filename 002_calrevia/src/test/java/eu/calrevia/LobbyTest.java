package eu.calrevia;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.After;
import org.junit.Before;

/** Each test: fresh plugins/LobbySystem files, a fresh stand-in server, LobbySystem loaded from its plugin.yml. */
public abstract class LobbyTest {
	protected CraftServer server;

	@Before
	public void start() {
		// Removing plugins first keeps config, players and locations from one test out of the
		// next.
		delete(new File("plugins"));
		server = CraftServer.start();
		server.loadPlugin(getClass().getClassLoader());
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Stops the server and starts it again with the files as they are. */
	protected void reload() {
		server.stop();
		server = CraftServer.start();
		server.loadPlugin(getClass().getClassLoader());
	}

	/**
	 * Children are deleted first because File.delete does not remove a folder that still has
	 * entries. A missing file is skipped quietly.
	 */
	protected static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	protected static YamlConfiguration yml(String name) {
		// A file the plugin has not written yet loads as an empty configuration.
		return YamlConfiguration.loadConfiguration(new File("plugins/LobbySystem", name));
	}

	/** Sets the lobby in locations.yml as /setjoinloc does, at world 10 65 10. */
	protected static void setLobby() throws IOException {
		YamlConfiguration cfg = yml("locations.yml");
		cfg.set("Lobby.World", "world");
		cfg.set("Lobby.X", 10.5);
		cfg.set("Lobby.Y", 65.0);
		cfg.set("Lobby.Z", 10.5);
		cfg.set("Lobby.Yaw", 0.0);
		cfg.set("Lobby.Pitch", 0.0);
		cfg.save(new File("plugins/LobbySystem", "locations.yml"));
	}

	/** Puts a folder where the file was, so that saving the file fails. */
	protected static void unwritable(String name) {
		File file = new File("plugins/LobbySystem", name);
		// The delete comes first because mkdirs creates nothing where a file already stands.
		file.delete();
		file.mkdirs();
	}

	protected CraftPlayer join(String name) {
		return server.join(name);
	}

	protected String run(String line) {
		return server.run(line);
	}

	/** True when the player received a line containing text (colour codes taken out). */
	protected static boolean got(CraftPlayer p, String text) {
		for (String line : p.getMessages()) {
			if (ChatColor.stripColor(line).contains(text)) {
				return true;
			}
		}
		return false;
	}

	protected static void assertGot(CraftPlayer p, String text) {
		assertTrue(p.getName() + " should have got \"" + text + "\" but got " + p.getMessages(), got(p, text));
	}
}
