package eu.calrevia;

import static org.junit.Assert.*;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class HideAndSeekTest extends LobbyTest {

	private void challenge(String seeker, String hider) {
		// Slot 4 holds the HideAndSeek item; right-clicking the hider sends the challenge.
		run(seeker + " slot 4");
		run(seeker + " right " + hider);
	}

	private static boolean blind(CraftPlayer p) {
		return p.hasPotionEffect(PotionEffectType.BLINDNESS);
	}

	@Test
	public void acceptStartsCountdown() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice"), b = join("Bob");
		challenge("Alice", "Bob");
		assertGot(b, "Alice hat dich zu HideAndSeek herrausgefordert");
		run("Bob /annehmen");
		assertGot(a, "Du bist nun der Seeker");
		// 20 ticks are one second, so one second after accepting, 15 seconds remain.
		server.tick(20);
		assertGot(b, "Noch 15 Sekunden");
		// After 20 + 319 = 339 ticks the count is at 0 and the seeker is still blind. Tick 340 (17
		// seconds) starts the game and clears the effects.
		server.tick(319);
		assertGot(a, "Noch 0 Sekunden");
		assertTrue(blind(a));
		server.tick(1);
		assertTrue(a.getActivePotionEffects().isEmpty());
		assertGot(a, "Es geht los!");
		run("Alice /beenden");
		assertGot(b, "Seeker Alice hatte doch keine Lust");
		assertGot(a, "erfolgreich verlassen");
	}

	@Test
	public void hiderEndsDuringCountdown() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice"), b = join("Bob");
		challenge("Alice", "Bob");
		run("Bob /annehmen");
		server.tick(60);
		run("Bob /beenden");
		assertGot(a, "Hider Bob hatte doch keine Lust");
		assertFalse(eu.calrevia.commands.Annehmen.games.containsKey(b));
		assertTrue(a.getActivePotionEffects().isEmpty());
		a.getMessages().clear();
		// Ticking past the 340 ticks proves the countdown stopped along with the game.
		server.tick(400);
		assertFalse(got(a, "Noch"));
	}

	@Test
	public void leavingEndsGame() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice");
		join("Bob");
		challenge("Alice", "Bob");
		run("Bob /annehmen");
		// Quitting ends an accepted game, and, as Carl and Dave show below, also a challenge not
		// yet answered.
		server.quit("Bob");
		assertGot(a, "Hider Bob hatte doch keine Lust");
		assertFalse(blind(a));
		a.getMessages().clear();
		server.tick(400);
		assertFalse(got(a, "Noch"));
		CraftPlayer c = join("Carl");
		join("Dave");
		challenge("Carl", "Dave");
		server.quit("Dave");
		assertGot(c, "Hider Dave hatte doch keine Lust");
	}

	@Test
	public void declineAndRefusals() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice"), b = join("Bob"), c = join("Carl");
		run("Bob /annehmen");
		assertGot(b, "noch nicht herrausgefordert");
		run("Bob /beenden");
		assertGot(b, "nicht in HideAndSeek");
		run("Bob /beenden x");
		assertGot(b, "Bitte benutze /beenden");
		challenge("Alice", "Bob");
		// Bob is already challenged by Alice, so Carl is refused until Bob declines.
		challenge("Carl", "Bob");
		assertGot(c, "bereits in einem Spiel");
		run("Bob /ablehnen");
		assertGot(a, "Bob hat deine Anfrage abgelehnt");
		challenge("Carl", "Bob");
		assertGot(c, "Du hast Bob zu HideAndSeek herrausgefordert");
		run("Carl /beenden");
		assertGot(b, "Seeker Carl hatte doch keine Lust");
		assertFalse(got(c, "internal error"));
		YamlConfiguration cfg = yml("players.yml");
		// With the flag off in players.yml, even a player in no game cannot be challenged.
		cfg.set("Players." + a.getUniqueId() + ".herrausfordern", false);
		cfg.save(new File("plugins/LobbySystem", "players.yml"));
		run("Carl right Alice");
		assertGot(c, "möchte nicht herrausgefordert werden");
	}

	@Test
	public void twoChallengesStayApart() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice"), c = join("Carl"), d = join("Dave");
		join("Bob");
		challenge("Alice", "Bob");
		challenge("Carl", "Dave");
		run("Bob /annehmen");
		assertTrue(blind(a));
		assertFalse(blind(c));
		run("Dave /ablehnen");
		assertGot(c, "Dave hat deine Anfrage abgelehnt");
		// Dave's answer reaches only his own seeker.
		assertFalse(got(a, "abgelehnt"));
		assertFalse(got(d, "internal error"));
		server.tick(340);
		assertFalse(blind(a));
		assertGot(a, "Es geht los!");
	}

	@Test
	public void twoGamesCountApart() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice"), c = join("Carl");
		join("Bob");
		join("Dave");
		challenge("Alice", "Bob");
		challenge("Carl", "Dave");
		run("Bob /annehmen");
		// Dave accepts 100 ticks after Bob. At tick 340 Alice's game starts while Carl's countdown
		// runs on until tick 440.
		server.tick(100);
		run("Dave /annehmen");
		server.tick(20);
		assertGot(c, "Noch 15 Sekunden");
		server.tick(220);
		assertGot(a, "Es geht los!");
		assertFalse(blind(a));
		assertTrue(blind(c));
	}

	@Test
	public void seekerJumpsAgainAfterGame() throws Exception {
		setLobby();
		CraftPlayer a = join("Alice");
		join("Bob");
		challenge("Alice", "Bob");
		run("Bob /annehmen");
		run("Bob /beenden");
		run("block 12 64 12 STONE");
		run("Alice move 12.5 65 12.5");
		run("Alice jump");
		// Once the game ends, the seeker's jump on a block again gives an upward velocity of 1.5.
		assertEquals(1.5, a.getVelocity().getY(), 1e-9);
	}
}
