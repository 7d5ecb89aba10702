/*
 * Handles a command that reloads the plugin's main configuration and then its permissions file,
 * then confirms to the sender; it checks no permission and no arguments.
 */
package eu.calrevia.commands;

import eu.calrevia.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Config implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Main.getPlugin().loadConfig();
		Main.getPlugin().loadPerms();
		sender.sendMessage(SetJoin.PREFIX() + "§7Die §aconfig.yml §7und §apermissions.yml §7sind erstellt!");
		return false;
	}
}
