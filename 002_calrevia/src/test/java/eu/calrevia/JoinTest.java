/*
 * Tests what a join produces: the spawn location, messages, hotbar, title, tab list, sidebar and
 * stored player flags. It also covers group prefixes, timed announcements and the firework,
 * switched-off features, and the setup guide shown to operators when no lobby is set.
 */
package eu.calrevia;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class JoinTest extends LobbyTest {

	@Test
	public void joinWithLobby() throws Exception {
		setLobby();
		CraftPlayer alice = join("Alice");
		assertEquals(new Location(server.getWorld("world"), 10.5, 65, 10.5), alice.getLocation());
		assertGot(alice, "[Lobby] » Spieler • Alice hat die Lobby betreten!");
		assertGot(alice, "Herzlich Willkommen, Alice");
		// Expected hotbar item types by slot; the null entries mean slots 2, 3, 5 and 6 must stay
		// empty.
		Material[] items = {Material.COMPASS, Material.BLAZE_POWDER, null, null, Material.BLAZE_ROD, null, null, Material.BOOK, Material.SKULL_ITEM};
		for (int i = 0; i < 9; i++) {
			ItemStack item = alice.getInventory().getItem(i);
			assertEquals(items[i], item == null ? null : item.getType());
		}
		assertEquals("§aNavigator §7(Rechtsklick)", alice.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertEquals("§aWillkommen", alice.getTitle());
		assertEquals("§7Alice", alice.getSubtitle());
		assertEquals("§7» §aCalrevia.eu §7«", alice.getTabHeader());
		assertEquals("§7Shop: §eshop.calrevia.eu", alice.getTabFooter());
		assertEquals("§7Spieler • §eAlice", alice.getTabName());
		assertEquals("§a§lCalrevia", alice.getSidebarTitle());
		// The first six sidebar lines show the rank and the online count; Bob's join raises the
		// count to 2 on Alice's existing sidebar.
		assertEquals(Arrays.asList(" ", "§7Dein Rang:", "§7Spieler • §eAlice", "  ", "§7Online:", "§a1"), alice.getSidebar().subList(0, 6));
		join("Bob");
		assertTrue(alice.getSidebar().contains("§a2"));
		String id = "Players." + alice.getUniqueId();
		YamlConfiguration players = yml("players.yml");
		// A new player gets all four preference flags stored as true in players.yml under their
		// UUID.
		for (String key : new String[] {"herrausfordern", "versteckfangen", "Slotswitchsound", "jumpboost"}) {
			assertTrue(key, players.getBoolean(id + "." + key));
		}
		alice.getMessages().clear();
		server.quit("Bob");
		assertGot(alice, "« Spieler • Bob hat den Server verlassen!");
	}

	@Test
	public void groupMemberGetsGroupPrefix() throws Exception {
		setLobby();
		YamlConfiguration perms = yml("permissions.yml");
		// Putting Alice's offline UUID into Gruppe10 before she joins gives her that group's
		// prefix in the join message, the tab name and the sidebar.
		perms.set("Groups.Gruppe10.players", Arrays.asList(server.offlineUniqueId("Alice").toString()));
		perms.save(new File("plugins/LobbySystem", "permissions.yml"));
		CraftPlayer alice = join("Alice");
		assertGot(alice, "» Owner • Alice hat die Lobby betreten!");
		assertEquals("§4Owner §7• §cAlice", alice.getTabName());
		assertTrue(alice.getSidebar().contains("§4Owner §7• §cAlice"));
	}

	@Test
	public void announcementsAndFirework() throws Exception {
		setLobby();
		server.grant("Alice", "Lobbysystem.Firework");
		CraftPlayer alice = join("Alice");
		join("Bob");
		// After 36 ticks exactly one firework exists, one block below the spawn height; only Alice
		// has the Firework permission.
		server.tick(36);
		assertEquals(1, server.getSpawnedEntities().size());
		CraftEntity fw = server.getSpawnedEntities().get(0);
		assertEquals(EntityType.FIREWORK, fw.getType());
		assertEquals(new Location(server.getWorld("world"), 10.5, 64, 10.5), fw.getLocation());
		alice.getMessages().clear();
		// The ticks add up as 36 + 2363 = 2399 with no announcement, then one more tick, at 2400,
		// brings five lines; a player who has quit gets nothing in the next cycle.
		server.tick(2400 - 37);
		assertTrue(alice.getMessages().isEmpty());
		server.tick(1);
		assertEquals(5, alice.getMessages().size());
		assertGot(alice, "----------------------");
		server.quit("Alice");
		alice.getMessages().clear();
		server.tick(2400);
		assertTrue(alice.getMessages().isEmpty());
	}

	@Test
	public void switchedOffSidebarAndJoinMessage() throws Exception {
		setLobby();
		// Both switches are set in the live config before the join, which leaves no sidebar and
		// the server's own join message.
		eu.calrevia.main.Main.getPlugin().getConfig().set("Scoreboard.enabled", false);
		eu.calrevia.main.Main.getPlugin().getConfig().set("JoinMessage.enabled", false);
		CraftPlayer alice = join("Alice");
		assertNull(alice.getSidebarTitle());
		assertGot(alice, "Alice joined the game.");
	}

	@Test
	public void joinWithoutLobbyShowsSetupToOperators() {
		server.op("Alice");
		CraftPlayer alice = join("Alice");
		// Without a lobby the player stays at 0.5, 64, 0.5, and an operator is shown the setup
		// guide with a [WEITER] prompt.
		assertEquals(new Location(server.getWorld("world"), 0.5, 64, 0.5), alice.getLocation());
		assertGot(alice, "WICHTIGE COMMANDS");
		assertGot(alice, "[WEITER]");
		assertGot(alice, "Alice joined the game.");
		server.tick(1200);
		alice.getMessages().clear();
		// The first /weiter shows the next guide page and the second gives nothing. Bob is not an
		// operator: he never sees the guide and gets no answer to /weiter, while his join shows
		// the prompt to Alice again.
		run("Alice /weiter");
		assertGot(alice, "Bitte setzt den LobbySpawn");
		assertGot(alice, "/setjoinloc (klickbar)");
		alice.getMessages().clear();
		run("Alice /weiter");
		assertTrue(alice.getMessages().isEmpty());
		CraftPlayer bob = join("Bob");
		assertGot(alice, "[WEITER]");
		assertFalse(got(bob, "[WEITER]"));
		bob.getMessages().clear();
		run("Bob /weiter");
		assertTrue(bob.getMessages().isEmpty());
	}
}
