/*
 * Answers /shop with no arguments by sending the player one chat message whose middle line carries
 * Messages.SHOP from the plugin's config.
 */
package eu.calrevia.commands;

import eu.calrevia.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Shop implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 0) {
				FileConfiguration cfg = Main.getPlugin().getConfig();
				String zeile2 = " ";
				String zeile1 = " ";
				String zeile3 = "§eSystem §8» §7Unser Shop: §a"
						+ cfg.getString("Messages.SHOP");
				// Two blank-looking lines go above the text and two below. getString yields null
				// for a missing key unless a default is set, and that null is printed as the word
				// null.
				p.sendMessage(zeile1 + "\n" + zeile2 + "\n" + zeile3 + "\n"
						+ zeile2 + "\n" + zeile2);
			}
		}
		return false;
	}
}
