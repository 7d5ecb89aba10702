/*
 * Checks the /lobbysettings menu. Clicking slot 0 toggles jumpboost and clicking slot 1 toggles
 * Slotswitchsound in players.yml under the player's UUID. Each item's first lore line shows the
 * state as §atrue or §cfalse and is refreshed on click. The test also covers a wrong argument, a
 * failed save and a cancelled click by a creative player.
 */
package eu.calrevia;

import static org.junit.Assert.*;

import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

public class SettingsTest extends LobbyTest {

	private static String lore(CraftPlayer p, int slot) {
		return p.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getLore().get(0);
	}

	@Test
	public void clickTogglesSettings() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice");
		String path = "Players." + a.getUniqueId();
		run("Alice /lobbysettings");
		assertEquals("§cSettings", a.getOpenInventory().getTopInventory().getTitle());
		assertEquals("§atrue", lore(a, 0));
		run("Alice click 0");
		run("Alice click 1");
		assertFalse(yml("players.yml").getBoolean(path + ".jumpboost"));
		assertFalse(yml("players.yml").getBoolean(path + ".Slotswitchsound"));
		assertEquals("§cfalse", lore(a, 0));
		run("Alice /lobbysettings");
		assertEquals("§cfalse", lore(a, 1));
		run("Alice click 0");
		assertTrue(yml("players.yml").getBoolean(path + ".jumpboost"));
		assertEquals("§atrue", lore(a, 0));
		run("Alice /lobbysettings x");
		assertGot(a, "Bitte benutze");
		unwritable("players.yml");
		run("Alice click 1");
		// Earlier clicks updated the lore at once. With players.yml turned into a folder, slot 1
		// still reads §cfalse after the click.
		assertEquals("§cfalse", lore(a, 1));
		a.setGameMode(GameMode.CREATIVE);
		assertEquals("cancelled", run("Alice click 2"));
	}
}
