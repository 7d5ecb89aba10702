/*
 * Checks the support chat. Alice enters it by right-clicking with hotbar slot 7 selected. Her chat
 * then reaches Sam, who holds Lobbysystem.Supporter, but not Carl. Sam's /answer reaches her, and
 * Sam sees it as "Sam ⇾ Alice]". /supportkick returns her to normal chat, so Carl sees her next
 * line.
 */
package eu.calrevia;

import static org.junit.Assert.*;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

public class SupportTest extends LobbyTest {

	@Test
	public void supportChat() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice"), s = join("Sam"), c = join("Carl");
		server.grant("Sam", "Lobbysystem.Supporter");
		run("Alice slot 7");
		run("Alice right");
		assertGot(a, "nun im Support");
		run("Alice say Hilfe bitte");
		assertGot(a, "Hilfe bitte");
		assertGot(s, "Hilfe bitte");
		assertFalse(got(c, "Hilfe bitte"));
		run("Sam /answer Alice Komm mal her");
		assertGot(a, "Komm mal her");
		assertGot(s, "Sam ⇾ Alice] Komm mal her");
		run("Sam /supportkick Alice");
		assertGot(a, "gekickt");
		run("Alice say frei");
		assertGot(c, "frei");
	}

	@Test
	public void supportRefusals() {
		CraftPlayer a = join("Alice"), s = join("Sam");
		// Alice lacks Lobbysystem.Supporter, so her /answer and /supportkick reach Sam with
		// nothing. Sam's second /support takes him out of the chat again.
		run("Alice /support x");
		assertGot(a, "Bitte benutze /support");
		run("Sam /support");
		run("Alice /answer Sam Hallo");
		run("Alice /supportkick Sam");
		assertFalse(got(s, "Hallo"));
		assertFalse(got(s, "gekickt"));
		run("Sam /support");
		assertGot(s, "nicht mehr");
		server.grant("Sam", "Lobbysystem.Supporter");
		// With the permission, each wrong form gets its own message: missing text, an offline
		// name, his own name, a target not in support, and no argument.
		run("Sam /answer Alice");
		assertGot(s, "Bitte benutze /answer");
		run("Sam /answer Nobody hi");
		assertGot(s, "nicht online");
		run("Sam /answer Sam hi");
		assertGot(s, "nicht selber");
		run("Sam /answer Alice hi");
		assertGot(s, "nicht mehr im Supportchat");
		run("Sam /supportkick Alice");
		assertGot(s, "nicht im Support");
		run("Sam /supportkick Nobody");
		assertGot(s, "nicht erreichbar");
		run("Sam /supportkick");
		assertGot(s, "Bitte benutze /supportkick");
	}
}
