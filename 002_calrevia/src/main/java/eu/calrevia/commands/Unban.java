/*
 * Lifts a ban recorded by player name in plugins/LobbySystem/banned.yml and also clears the
 * server's own ban flag for that player. It works only for senders with Lobbysystem.Unban who give
 * exactly one argument.
 */
package eu.calrevia.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Unban implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("Lobbysystem.Unban")) {
				if (args.length == 1) {
					try {
						OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
						File file = new File("plugins/LobbySystem", "banned.yml");
						YamlConfiguration cfg = YamlConfiguration
								.loadConfiguration(file);
						// A missing entry and a false entry both get the reply that the player is
						// not banned; only true leads to the unban.
						if(cfg.get("Players." + target.getName() + ".banned") != null){
						if (cfg.getBoolean("Players." + target.getName() + ".banned") == true) {
							cfg.set("Players." + target.getName() + ".banned", false);
							// Setting null removes the reason and von keys, leaving only banned:
							// false. setBanned runs only after save has succeeded.
							cfg.set("Players." + target.getName() + ".reason", null);
							cfg.set("Players." + target.getName() + ".von", null);
							cfg.save(file);
							target.setBanned(false);
							p.sendMessage(SetJoin.PREFIX()
									+ "§7Du hast den Spieler §a"
									+ target.getName() + " §7unbanned!");

						} else {
							p.sendMessage(SetJoin.PREFIX() + "§cDieser Spieler ist nicht gebannt!");
						}
						}else{
							p.sendMessage(SetJoin.PREFIX() + "§cDieser Spieler ist nicht gebannt!");
					}
					} catch (Exception ex) {
						ex.printStackTrace();
						p.sendMessage(SetJoin.PREFIX() + "§cError is coming to you!");
					}
				}
			}
		}
		return false;
	}
}
