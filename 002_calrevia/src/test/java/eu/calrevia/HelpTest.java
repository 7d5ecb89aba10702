package eu.calrevia;

import static org.junit.Assert.*;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

public class HelpTest extends LobbyTest {

	@Test
	public void lobbyhelpPages() {
		CraftPlayer a = join("Alice");
		run("Alice /lobbyhelp");
		// Without Lobbysystem.Help no help page is shown.
		assertFalse(got(a, "/setjoinloc"));
		server.grant("Alice", "Lobbysystem.Help");
		run("Alice /lobbyhelp");
		assertGot(a, "/setjump (height)");
		run("Alice /lobbyhelp 2");
		assertGot(a, "/annehmen");
		run("Alice /lobbyhelp 3");
		assertGot(a, "/setrainbowblock");
		// There are three pages; page 4 and a non-number both get the usage line.
		run("Alice /lobbyhelp 4");
		assertGot(a, "Bitte benutze /lobbyhelp");
		// Cleared so the next check proves the usage line is sent again.
		a.getMessages().clear();
		run("Alice /lobbyhelp x");
		assertGot(a, "Bitte benutze /lobbyhelp");
	}

	@Test
	public void permsAndShop() throws Exception {
		YamlConfiguration cfg = yml("config.yml");
		cfg.set("Messages.SHOP", "mein.shop");
		// Written to disk and then reloaded so the plugin picks up the new shop text.
		cfg.save(new File("plugins/LobbySystem", "config.yml"));
		reload();
		CraftPlayer a = join("Alice");
		run("Alice /perms");
		// Without Lobbysystem.Perms the permission list is not shown.
		assertFalse(got(a, "Lobbysystem.Ban"));
		server.grant("Alice", "Lobbysystem.Perms");
		run("Alice /perms");
		assertGot(a, "Lobbysystem.Ban");
		run("Alice /shop");
		assertGot(a, "Unser Shop: mein.shop");
	}

	@Test
	public void rundruf() {
		CraftPlayer a = join("Alice"), b = join("Bob");
		run("Alice /rundruf Hallo");
		// Without Lobbysystem.Rundruf nothing is broadcast.
		assertFalse(got(b, "Rundruf"));
		server.grant("Alice", "Lobbysystem.Rundruf");
		run("Alice /rundruf");
		assertGot(a, "Bitte benutze /rundruf");
		run("Alice /rundruf Hallo an alle");
		assertGot(a, "Rundruf • Hallo an alle");
		assertGot(b, "Rundruf • Hallo an alle");
	}
}
