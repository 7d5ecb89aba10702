/*
 * Ends a running HideAndSeek pairing for a player who types the command with no arguments,
 * whichever side of the pair they are on. LobbyItem.hide maps the player named as Hider (the key)
 * to the one named as Seeker (the value). The seeker branch scans online players for keys mapped
 * to the sender, and the hider branch looks up its own value. Both branches remove the pair from
 * hide and Annehmen.games, drop the seeker's counter and blinded entries, cancel the seeker's task
 * in Annehmen.tasks and remove four potion effects from both players.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.LobbyItem;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class Beenden implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(sender instanceof Player){
	Player p = (Player) sender;
	if(args.length == 0){
	// containsValue is true only when the sender is stored as a seeker in some pair.
	if(LobbyItem.hide.containsValue(p)){
	Annehmen.counter.remove(p);
	for(Player all: Bukkit.getOnlinePlayers()){
	// Matching is by reference, so a seeker paired with several hiders ends every pairing and gets
	// the leave message once for each one.
	if(LobbyItem.hide.get(all) == p){
	all.sendMessage(SetJoin.PREFIX() + "§7Der Seeker §a" + p.getName() + " §7hatte doch keine Lust mehr!");
	p.sendMessage(SetJoin.PREFIX() + "§7Du hast §eHideAndSeek §7erfolgreich verlassen!");
	// The two-argument remove only deletes the entry if the hider is still mapped to this seeker.
	LobbyItem.hide.remove(all, p);
	Annehmen.games.remove(all, p);
	// The -1 default avoids unboxing a null when no task ID is stored for this seeker.
	Bukkit.getScheduler().cancelTask(Annehmen.tasks.getOrDefault(p, -1));
	Annehmen.blinded.remove(p);
	p.removePotionEffect(PotionEffectType.BLINDNESS);
	all.removePotionEffect(PotionEffectType.BLINDNESS);
	all.removePotionEffect(PotionEffectType.NIGHT_VISION);
	p.removePotionEffect(PotionEffectType.NIGHT_VISION);
	all.removePotionEffect(PotionEffectType.SLOW);
	p.removePotionEffect(PotionEffectType.SLOW);
	all.removePotionEffect(PotionEffectType.JUMP);
	p.removePotionEffect(PotionEffectType.JUMP);
	}
	}
	}else{
	// Otherwise the sender counts as a hider only if it is a key, and the counter is keyed by its
	// seeker.
	if(LobbyItem.hide.containsKey(p)){
	Annehmen.counter.remove(LobbyItem.hide.get(p));
	for(Player all: Bukkit.getOnlinePlayers()){
	if(LobbyItem.hide.get(p) == all){
	all.sendMessage(SetJoin.PREFIX() + "§7Der Hider §a" + p.getName() + " §7hatte doch keine Lust mehr!");
	p.sendMessage(SetJoin.PREFIX() + "§7Du hast §eHideAndSeek §7erfolgreich verlassen!");
	LobbyItem.hide.remove(p, all);
	Annehmen.games.remove(p, all);
	Bukkit.getScheduler().cancelTask(Annehmen.tasks.get(all));
	Annehmen.blinded.remove(all);
	all.removePotionEffect(PotionEffectType.BLINDNESS);
	p.removePotionEffect(PotionEffectType.BLINDNESS);
	all.removePotionEffect(PotionEffectType.NIGHT_VISION);
	p.removePotionEffect(PotionEffectType.NIGHT_VISION);
	all.removePotionEffect(PotionEffectType.SLOW);
	p.removePotionEffect(PotionEffectType.SLOW);
	all.removePotionEffect(PotionEffectType.JUMP);
	p.removePotionEffect(PotionEffectType.JUMP);
	}
	}
	}else{
	p.sendMessage(SetJoin.PREFIX() + "§cDu bist nicht in §eHideAndSeek§c!");
	}
	}
	}else{
	// Any argument gets this hint, and console senders get no reply at all.
	p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /beenden!");
	}
	}
	// Returning false makes Bukkit also send the command's usage text from plugin.yml, if one is
	// set.
	return false;
	}
	
}
