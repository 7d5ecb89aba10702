/*
 * Lets a holder of Lobbysystem.Supporter remove an online player, named as the only argument, from
 * the shared LobbyItem.support list, and tells that player. Senders without the permission get no
 * reply.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.LobbyItem;
import eu.calrevia.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Supportkick implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			final Player p = (Player) sender;
			if (p.hasPermission("Lobbysystem.Supporter")) {
				if (args.length == 1) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						if (LobbyItem.support.contains(target)) {
							LobbyItem.support.remove(target);
							target.sendMessage(SetJoin.PREFIX() + "§7Du wurdest aus dem §bSupport§7-Chat §cgekickt§7! Bitte benehme dich!");
						} else {
							p.sendMessage(SetJoin.PREFIX() + "§cDer Spieler ist nicht im §bSupport§7Chat§c!");
						}
					} else {
						// When no online player has that name, a bass note and a joke message come
						// now, and a bat sound follows 3 * 20 = 60 ticks, about three seconds,
						// later.
						p.playSound(p.getLocation(), Sound.NOTE_BASS, 1.0F, 1.0F);
						p.sendMessage(SetJoin.PREFIX() + "§c§oDer gewünschte Gesprächspartner ist zu Zeit nicht erreichbar. Bitte hinterlassen Sie eine Nachricht nach dem Ton! :D");
						// The task is scheduled on the main thread, so the sound call runs where
						// Bukkit expects it. p is final for this capture.
						Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable(){
							public void run() {
								p.playSound(p.getLocation(), Sound.BAT_HURT, 1.0F, 1.0F);
							}
						}, 3 * 20);
					}
				} else {
					p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /supportkick <PLAYER>");
				}
			}
		}
		return false;
	}
}
