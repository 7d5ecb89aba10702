/*
 * Sends a player, once messages is called for them, one of five configured five-line announcements
 * at a fixed interval, picked at random on each run. messages schedules a repeating synchronous
 * task and stores its id in the static tasks map. onQuit takes that id out of the map when the
 * player leaves and cancels the task, so the announcements stop with the session. The interval is
 * read from the config once, when the task is scheduled. The message text is read again by
 * getMessage1 to getMessage5 every time a message is sent.
 */
package eu.calrevia.listener;

import eu.calrevia.main.Main;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Announcing implements Listener {
	
	/**
	 * Multiplier that turns the configured Messages.Duration, in seconds, into scheduler ticks,
	 * since the standard server rate is 20 ticks per second.
	 */
	public static int ticksPerSecond = 20; 
	
	/**
	 * Maps each player to the id the scheduler returned for their announcement task; onQuit needs
	 * it to find the task to cancel.
	 */
	public static Map<Player, Integer> tasks = new HashMap<>();
	
	public static void messages(Player p) {
		
		FileConfiguration cfg = Main.getPlugin().getConfig();
		
		// The same product serves as both the initial delay and the period, so with
		// Messages.Duration at 60 the first message arrives after 1200 ticks and then every 1200
		// ticks.
		tasks.put(p, Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			public void run() {
				if(p!=null) {
				// Math.random() lies in [0,1), so times 5 plus 1 lies in [1,6), and the cast
				// truncates it to 1..5, each equally likely; 0.43 gives 3.15 and thus message 3.
				int zahl = (int) ((Math.random()*5)+1);
				if(zahl == 1) {
					p.sendMessage(getMessage1());
				} else if(zahl ==2) {
					p.sendMessage(getMessage2());
				} else if(zahl ==3) {
					p.sendMessage(getMessage3());
				} else if(zahl ==4) {
					p.sendMessage(getMessage4());
				} else if(zahl ==5) {
					p.sendMessage(getMessage5());
				}
				}
			}
		}, ticksPerSecond*cfg.getInt("Messages.Duration"), ticksPerSecond*cfg.getInt("Messages.Duration")));
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// The check keeps a player without a scheduled task away from remove, which would return
		// null and fail when unboxed for cancelTask.
		if(tasks.containsKey(e.getPlayer())) {
			Bukkit.getScheduler().cancelTask(tasks.remove(e.getPlayer()));
		}
	}
	
	/**
	 * Reads lines Zeile1 to Zeile5 under Messages.1, turns '&' colour codes into the section-sign
	 * form the client shows, and joins the lines with newlines so sendMessage prints five chat
	 * lines; getMessage2 to getMessage5 do the same under their own section number.
	 */
	public static String getMessage1() {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		
		String msg1 = cfg.getString("Messages.1.Zeile1");
		msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
		String msg2 = cfg.getString("Messages.1.Zeile2");
		msg2 = ChatColor.translateAlternateColorCodes('&', msg2);
		
		String msg3 = cfg.getString("Messages.1.Zeile3");
		msg3 = ChatColor.translateAlternateColorCodes('&', msg3);
		
		String msg4 = cfg.getString("Messages.1.Zeile4");
		msg4 = ChatColor.translateAlternateColorCodes('&', msg4);
		
		String msg5 = cfg.getString("Messages.1.Zeile5");
		msg5 = ChatColor.translateAlternateColorCodes('&', msg5);
		
		String finaler = msg1+"\n"+msg2+"\n"+msg3+"\n"+msg4+"\n"+msg5;
		return finaler;
	}	
	public static String getMessage2() {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		
		String msg1 = cfg.getString("Messages.2.Zeile1");
		msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
		String msg2 = cfg.getString("Messages.2.Zeile2");
		msg2 = ChatColor.translateAlternateColorCodes('&', msg2);
		
		String msg3 = cfg.getString("Messages.2.Zeile3");
		msg3 = ChatColor.translateAlternateColorCodes('&', msg3);
		
		String msg4 = cfg.getString("Messages.2.Zeile4");
		msg4 = ChatColor.translateAlternateColorCodes('&', msg4);
		
		String msg5 = cfg.getString("Messages.2.Zeile5");
		msg5 = ChatColor.translateAlternateColorCodes('&', msg5);
		
		String finaler = msg1+"\n"+msg2+"\n"+msg3+"\n"+msg4+"\n"+msg5;
		return finaler;
	}

	public static String getMessage3() {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		
		String msg1 = cfg.getString("Messages.3.Zeile1");
		msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
		String msg2 = cfg.getString("Messages.3.Zeile2");
		msg2 = ChatColor.translateAlternateColorCodes('&', msg2);
		
		String msg3 = cfg.getString("Messages.3.Zeile3");
		msg3 = ChatColor.translateAlternateColorCodes('&', msg3);
		
		String msg4 = cfg.getString("Messages.3.Zeile4");
		msg4 = ChatColor.translateAlternateColorCodes('&', msg4);
		
		String msg5 = cfg.getString("Messages.3.Zeile5");
		msg5 = ChatColor.translateAlternateColorCodes('&', msg5);
		
		String finaler = msg1+"\n"+msg2+"\n"+msg3+"\n"+msg4+"\n"+msg5;
		return finaler;
	}

	public static String getMessage4() {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		
		String msg1 = cfg.getString("Messages.4.Zeile1");
		msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
		String msg2 = cfg.getString("Messages.4.Zeile2");
		msg2 = ChatColor.translateAlternateColorCodes('&', msg2);
		
		String msg3 = cfg.getString("Messages.4.Zeile3");
		msg3 = ChatColor.translateAlternateColorCodes('&', msg3);
		
		String msg4 = cfg.getString("Messages.4.Zeile4");
		msg4 = ChatColor.translateAlternateColorCodes('&', msg4);
		
		String msg5 = cfg.getString("Messages.4.Zeile5");
		msg5 = ChatColor.translateAlternateColorCodes('&', msg5);
		
		String finaler = msg1+"\n"+msg2+"\n"+msg3+"\n"+msg4+"\n"+msg5;
		return finaler;
	}

	public static String getMessage5() {
		FileConfiguration cfg = Main.getPlugin().getConfig();
		
		String msg1 = cfg.getString("Messages.5.Zeile1");
		msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
		String msg2 = cfg.getString("Messages.5.Zeile2");
		msg2 = ChatColor.translateAlternateColorCodes('&', msg2);
		
		String msg3 = cfg.getString("Messages.5.Zeile3");
		msg3 = ChatColor.translateAlternateColorCodes('&', msg3);
		
		String msg4 = cfg.getString("Messages.5.Zeile4");
		msg4 = ChatColor.translateAlternateColorCodes('&', msg4);
		
		String msg5 = cfg.getString("Messages.5.Zeile5");
		msg5 = ChatColor.translateAlternateColorCodes('&', msg5);
		
		String finaler = msg1+"\n"+msg2+"\n"+msg3+"\n"+msg4+"\n"+msg5;
		return finaler;
	}
	
}
