/*
 * Tests invsee and inv, skull, unique id lookup, warp setting with the navigator menu, the rainbow
 * block and the visibility item, including refusals and failed saves.
 */
package eu.calrevia;

import static org.junit.Assert.*;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Test;

public class ItemsTest extends LobbyTest {

	@Test
	public void invseeAndInv() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice"), b = join("Bob");
		run("Alice /invsee Bob");
		// Without the permission the open inventory stays Alice's own; with it, the top inventory
		// is Bob's inventory object itself.
		assertSame(a.getInventory(), a.getOpenInventory().getTopInventory());
		server.grant("Alice", "Lobbysystem.Invsee");
		run("Alice /invsee Bob");
		assertSame(b.getInventory(), a.getOpenInventory().getTopInventory());
		run("Alice /invsee");
		assertGot(a, "Bitte benutze /invsee");
		run("Alice /invsee Nobody");
		assertGot(a, "nicht online");
		// After her inventory is cleared, /inv puts the compass back in slot 0 and the blaze rod
		// in slot 4.
		a.getInventory().clear();
		run("Alice /inv");
		assertEquals(Material.COMPASS, a.getInventory().getItem(0).getType());
		assertEquals(Material.BLAZE_ROD, a.getInventory().getItem(4).getType());
	}

	@Test
	public void skull() {
		CraftPlayer a = join("Alice");
		run("Alice /skull Notch");
		assertNull(a.getInventory().getItem(0));
		server.grant("Alice", "Lobbysystem.Skulls");
		run("Alice /skull");
		assertGot(a, "Bitte benutze /skull");
		run("Alice /skull Notch");
		assertEquals("Notch", ((SkullMeta) a.getInventory().getItem(0).getItemMeta()).getOwner());
	}

	@Test
	public void uniqueId() {
		CraftPlayer a = join("Alice"), b = join("Bob");
		String id = b.getUniqueId().toString();
		run("Alice /uniqueid Bob");
		assertFalse(got(a, id));
		server.grant("Alice", "Lobbysystem.UniqueId");
		run("Alice /uniqueid Bob");
		assertGot(a, id);
		run("Alice /uniqueid Nobody");
		assertGot(a, "nicht online");
		run("Alice /uniqueid");
		assertGot(a, "Bitte benutze /uniqueid");
	}

	@Test
	public void warpsAndNavigator() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice");
		server.grant("Alice", "Lobbysystem.Setwarp");
		// The warp is saved at X 30, then Alice moves to X 12, so a successful teleport shows up
		// as a change of X.
		run("Alice move 30 70 30");
		run("Alice /setwarp 2");
		assertEquals(30, ((Location) yml("warps.yml").get("Warps.Warp2")).getX(), 0);
		run("Alice move 12 65 12");
		run("Alice slot 0");
		run("Alice right");
		Inventory w = a.getOpenInventory().getTopInventory();
		assertEquals("§aNavigator", w.getTitle());
		// Only Warp2 exists, so slot 0 is empty; clicking it or raw slot 37 leaves her at X 12,
		// and clicking slot 1 brings her to X 30.
		assertNull(w.getItem(0));
		run("Alice click 0");
		run("Alice click 37");
		assertEquals(12, a.getLocation().getX(), 0);
		run("Alice click 1");
		assertEquals(30, a.getLocation().getX(), 0);
		assertGot(a, "teleportiert");
	}

	@Test
	public void setwarpRefused() {
		CraftPlayer a = join("Alice");
		run("Alice /setwarp 1");
		server.grant("Alice", "Lobbysystem.Setwarp");
		run("Alice /setwarp 7");
		assertGot(a, "1-6");
		run("Alice /setwarp x");
		assertGot(a, "gültige Zahl");
		run("Alice /setwarp");
		assertGot(a, "Bitte benutze /setwarp");
		assertNull(yml("warps.yml").get("Warps"));
		// When warps.yml cannot be written, the save fails and the player gets no message at all.
		unwritable("warps.yml");
		a.getMessages().clear();
		run("Alice /setwarp 5");
		assertTrue(a.getMessages().isEmpty());
	}

	@Test
	public void rainbowBlock() throws Exception {
		CraftPlayer a = join("Alice");
		run("Alice /setrainbowblock");
		assertNull(yml("locations.yml").get("RainbowBlock"));
		server.grant("Alice", "Lobbysystem.Block");
		run("Alice /setrainbowblock x");
		assertGot(a, "Bitte benutze");
		unwritable("locations.yml");
		a.getMessages().clear();
		run("Alice /setrainbowblock");
		assertTrue(a.getMessages().isEmpty());
		// The file is deleted so that the unwritable state does not carry over into the successful
		// set.
		delete(new File("plugins/LobbySystem", "locations.yml"));
		run("Alice move 5 70 5");
		run("Alice /setrainbowblock");
		assertEquals(5, yml("locations.yml").getDouble("RainbowBlock.X"), 0);
		reload();
		Block b = server.getWorld("world").getBlockAt(5, 70, 5);
		Set<Byte> colours = new HashSet<Byte>();
		// For ten rounds the block must stay non-wool for 9 ticks and be wool on the 10th; it is
		// reset to stone after each round, and more than one colour must appear.
		for (int i = 0; i < 10; i++) {
			server.tick(9);
			assertNotEquals(Material.WOOL, b.getType());
			server.tick(1);
			assertEquals(Material.WOOL, b.getType());
			colours.add(b.getData());
			b.setType(Material.STONE);
		}
		assertTrue(colours.size() > 1);
	}

	@Test
	public void visibilityItem() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice"), b = join("Bob"), c = join("Carl");
		// Slot 1 holds the visibility item. Hiding works one way only, so Bob still sees Alice,
		// and a second click shows everyone again.
		run("Alice slot 1");
		run("Alice right");
		assertFalse(a.canSee(b));
		assertFalse(a.canSee(c));
		assertTrue(b.canSee(a));
		run("Alice right");
		assertTrue(a.canSee(b));
		assertTrue(a.canSee(c));
	}
}
