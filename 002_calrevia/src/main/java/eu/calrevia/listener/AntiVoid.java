/*
 * Returns a player to the lobby spawn stored in locations.yml when they move to or below the
 * configured height, as long as they are in the lobby world and Generell.AntiVoid.enabled is set.
 */
package eu.calrevia.listener;

import eu.calrevia.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class AntiVoid implements Listener {

	
	
	@EventHandler
	public void onVoid(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		FileConfiguration cfg = Main.getPlugin().getConfig();
		
		// The file is read again on every move event, so saved lobby coordinates apply without a
		// reload.
		File file = new File("plugins/LobbySystem","locations.yml");
		YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
		
		if(p.getWorld() == Bukkit.getWorld(locations.getString("Lobby.World"))) {
			if(cfg.getBoolean("Generell.AntiVoid.enabled")) {
				// The test is inclusive: with height 0, a player at Y 0 or at Y -3.5 is
				// teleported.
				if(p.getLocation().getY() <= cfg.getInt("Generell.AntiVoid.height")) {
					World world = Bukkit.getWorld(locations.getString("Lobby.World"));
					double x, y, z;
					x = locations.getDouble("Lobby.X");
					y = locations.getDouble("Lobby.Y");
					z = locations.getDouble("Lobby.Z");
					float Yaw = (float) locations.getDouble("Lobby.Yaw");
					float Pitch = (float) locations.getDouble("Lobby.Pitch");
					Location loc = new Location(world, x,y,z,Yaw,Pitch);
					p.teleport(loc);
				}
			}
		}
	}
	
}
