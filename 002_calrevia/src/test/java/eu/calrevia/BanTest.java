/*
 * Tests the ban and unban commands. A permitted ban kicks the player, stores the reason and blocks
 * rejoining until an unban. A missing permission, a missing reason, an offline target and
 * unbanning a name that is not banned are all refused.
 */
package eu.calrevia;

import static org.junit.Assert.*;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

public class BanTest extends LobbyTest {

	@Test
	public void banAndUnban() {
		CraftPlayer a = join("Alice"), b = join("Bob");
		server.grant("Alice", "Lobbysystem.Ban");
		run("Alice /ban Bob Spam im Chat");
		assertFalse(b.isOnline());
		// The stored reason keeps a colour prefix, while the refusal text on join shows it without
		// one.
		assertEquals("§6Spam im Chat", yml("banned.yml").getString("Players.Bob.reason"));
		assertTrue(run("join Bob").contains("Reason: Spam im Chat"));
		assertNull(server.getPlayerExact("Bob"));
		server.grant("Alice", "Lobbysystem.Unban");
		run("Alice /unban Bob");
		assertGot(a, "unbanned");
		assertNotNull(join("Bob"));
		// A ban set directly on the server, not through the command, gives a join refusal that
		// contains PERMANENT.
		server.getOfflinePlayer("Carl").setBanned(true);
		assertTrue(run("join Carl").contains("PERMANENT"));
	}

	@Test
	public void banRefused() {
		CraftPlayer a = join("Alice"), b = join("Bob");
		run("Alice /ban Bob Spam");
		assertTrue(b.isOnline());
		server.grant("Alice", "Lobbysystem.Ban");
		run("Alice /ban Bob");
		assertGot(a, "Bitte benutze /ban");
		run("Alice /ban Nobody Spam");
		assertGot(a, "nicht online");
		assertTrue(b.isOnline());
		assertNull(yml("banned.yml").get("Players"));
		server.grant("Alice", "Lobbysystem.Unban");
		run("Alice /unban Bob");
		assertGot(a, "nicht gebannt");
	}
}
