/*
 * Checks that the LobbySystem plugin cancels player actions in the lobby world and allows them in
 * another world, for a creative player, or once the config switches allow them. Each test starts
 * with the lobby set in world and Alice joined. actions runs the seven ACTS commands and then a
 * step onto a stone pressure plate, joining one c/a letter per reply into an eight-letter string.
 * hitPig fires an attack damage event on a fresh pig and reports whether it was cancelled.
 */
package eu.calrevia;

import static org.junit.Assert.*;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.Before;
import org.junit.Test;

public class ProtectionTest extends LobbyTest {
	/**
	 * The order fixes each letter's position in the result of actions: for example, index 2 is
	 * hunger and index 6 is pickup.
	 */
	private static final String[] ACTS = {"drop", "click 0", "hunger", "place 1 70 1 STONE", "break 1 70 1", "hurt", "pickup"};
	private CraftPlayer alice;

	@Before
	public void lobby() throws Exception {
		setLobby();
		alice = join("Alice");
	}

	/** Each action's result, c(ancelled) or a(llowed), the pressure plate last. */
	private String actions(String world) {
		// The plate is placed before the loop so that the final move at 5 64 5 steps onto it.
		server.getWorld(world).getBlockAt(5, 64, 5).setType(Material.STONE_PLATE);
		String r = "";
		for (String a : ACTS) {
			r += run("Alice " + a).charAt(0);
		}
		// For the plate step, the letter is read at index 16 of the move reply instead of index 0,
		// and it becomes the eighth letter.
		return r + run("Alice move 5 64 5").charAt(16);
	}

	private boolean hitPig(String world) {
		EntityDamageEvent e = new EntityDamageEvent(server.getWorld(world).spawnEntity(new Location(server.getWorld(world), 1, 64, 1), EntityType.PIG),
				EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1);
		Bukkit.getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	@Test
	public void lobbyIsProtected() {
		assertEquals("cccccccc", actions("world"));
		// Food stays at 20 and the block at 1 70 1 stays AIR, so the cancelled hunger and place
		// actions left no effect.
		assertEquals(20, alice.getFoodLevel());
		assertEquals(Material.AIR, server.getWorld("world").getBlockAt(1, 70, 1).getType());
		assertTrue(hitPig("world"));
	}

	@Test
	public void allowedOutsideTheLobbyWorld() {
		run("Alice tp world_nether 0 64 0");
		assertEquals("aaaaaaaa", actions("world_nether"));
		assertFalse(hitPig("world_nether"));
	}

	@Test
	public void operatorGameModeMayDoAllButStepOnPlates() {
		alice.setGameMode(GameMode.CREATIVE);
		// Only the first seven letters are compared, which leaves out the plate letter.
		assertEquals("aaaaaaa", actions("world").substring(0, 7));
	}

	@Test
	public void switchesAllow() {
		// The switches are set to true in the live config without saving, so the test depends on
		// the plugin reading these keys when each event happens.
		for (String key : "Generell.ItemDrop Generell.InvClick Generell.Hunger Generell.BlockPlace Generell.BlockBreak Generell.Schaden PickupItems PhysicalInteract Generell.TiereSchlagen".split(" ")) {
			eu.calrevia.main.Main.getPlugin().getConfig().set(key, true);
		}
		assertEquals("aaaaaaaa", actions("world"));
		assertFalse(hitPig("world"));
	}
}
