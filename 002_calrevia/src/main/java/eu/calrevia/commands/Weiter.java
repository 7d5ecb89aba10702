/*
 * Shows a one-time setup notice to a player listed in JoinEvent.weiter, asking them to set the
 * lobby spawn. It then drops them from that list, so later uses of the command print nothing.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.JoinEvent;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Weiter implements CommandExecutor {
	public static List<Player> zurück = new ArrayList<Player>();
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 0) {
				if(JoinEvent.weiter.contains(p)){
				// 900 blank lines push earlier chat out of view, so the notice stands alone.
				for (int i = 0; i < 900; i++) {
					p.sendMessage(" ");
				}
				p.sendMessage("§7-----------§aLobbySystem§7-------------");
				p.sendMessage(SetJoin.PREFIX() + "§c§k§l!! §7Bitte setzt den §cLobbySpawn§7!\n Aufkommende §cFEHLERMELDUNGEN §7kommen\n" +
						"wahrscheinlich daher dass du den §cLobbySpawn§7\n noch nicht gesetzt hast!");
				// This is a Spigot chat component: clicking it runs /setjoinloc for the player,
				// and hovering over it shows a hint.
				TextComponent tc = new TextComponent();
				tc.setText("                  §c§l/setjoinloc §7§o(klickbar)");
				tc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/setjoinloc"));
                tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a§oklick mich").create()));
				p.spigot().sendMessage(tc);
				p.sendMessage("§7-----------------------------------");
				// The removal comes last, so the notice appears once for each time the player is
				// listed.
				JoinEvent.weiter.remove(p);
				}
			}
		}
		return false;
	}
}
