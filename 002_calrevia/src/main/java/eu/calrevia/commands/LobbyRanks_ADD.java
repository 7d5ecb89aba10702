/*
 * For a sender with Lobbysystem.UniqueId, looks up a named online player and shows their UUID as
 * two chat components: a header line and a clickable UUID line with a hover hint.
 */
package eu.calrevia.commands;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LobbyRanks_ADD implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (sender instanceof Player)
		{
			Player p = (Player)sender;
			if (p.hasPermission("Lobbysystem.UniqueId"))
			{
				if (args.length == 1)
				{
					// Only online players are found; an offline name yields null and the
					// not-online message.
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null)
					{
						TextComponent tc = new TextComponent();
						tc.setText(SetJoin.PREFIX() + "§7Die UniqueId von §a" + target.getName() + " §7ist:");
						TextComponent tc2 = new TextComponent();
						tc2.setText("§c" + target.getUniqueId().toString() + " §7§o(klickbar)");
						tc2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a§oklick mich").create()));
						// SUGGEST_COMMAND fills the chat input instead of running anything, so the
						// UUID can be copied; the hint text after it is placed in the input as
						// well.
						tc2.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, target.getUniqueId().toString() + " §7(kopiere die UniqueId aus dieser Zeile!)"));
						p.spigot().sendMessage(tc);
						p.spigot().sendMessage(tc2);
					}
					else
					{
						p.sendMessage(SetJoin.PREFIX() + "§cDieser Spieler ist nicht online!");
					}
				}
				else
				{
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /uniqueid <PLAYER>!");
				}
			}
		}
		// Without the permission the sender gets no reply at all.
		return false;
	}
}
