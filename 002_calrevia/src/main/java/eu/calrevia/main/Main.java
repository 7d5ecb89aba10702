/*
 * Boots the lobby plugin: onEnable loads the config, stores the instance for static access,
 * applies world settings from locations.yml, then wires up the command executors and event
 * listeners before running three setup steps. rainbowblock starts a repeating task that recolours
 * one stored block, loadPerms writes default rank groups into permissions.yml when they are
 * missing, and tab builds a shared scoreboard whose teams carry those group prefixes. Order
 * matters: plugin must be set before any getPlugin call, and loadPerms must run before tab so the
 * prefixes it reads exist. Other classes reach shared state through the static plugin and sb
 * fields.
 */
package eu.calrevia.main;

import eu.calrevia.commands.Ablehnen;
import eu.calrevia.commands.Annehmen;
import eu.calrevia.commands.Answer;
import eu.calrevia.commands.Ban;
import eu.calrevia.commands.Beenden;
import eu.calrevia.commands.ChatClear;
import eu.calrevia.commands.Command_HELP;
import eu.calrevia.commands.Config;
import eu.calrevia.commands.Fly;
import eu.calrevia.commands.GM;
import eu.calrevia.commands.Inv;
import eu.calrevia.commands.Invsee;
import eu.calrevia.commands.ItemGet;
import eu.calrevia.commands.Jump_COMMAND;
import eu.calrevia.commands.LobbyRanks_ADD;
import eu.calrevia.commands.Perms;
import eu.calrevia.commands.Rundruf;
import eu.calrevia.commands.SetJoin;
import eu.calrevia.commands.SetJump;
import eu.calrevia.commands.SetRainbowBlock;
import eu.calrevia.commands.SetWarp;
import eu.calrevia.commands.Settings;
import eu.calrevia.commands.Shop;
import eu.calrevia.commands.Skull;
import eu.calrevia.commands.Spawn;
import eu.calrevia.commands.Support;
import eu.calrevia.commands.Supportkick;
import eu.calrevia.commands.Unban;
import eu.calrevia.commands.Vanish;
import eu.calrevia.commands.Weiter;
import eu.calrevia.listener.Announcing;
import eu.calrevia.listener.AntiVoid;
import eu.calrevia.listener.Chat;
import eu.calrevia.listener.GenerellClass;
import eu.calrevia.listener.JoinEvent;
import eu.calrevia.listener.Jump;
import eu.calrevia.listener.JumpnRun_LISTENER;
import eu.calrevia.listener.LobbyItem;
import eu.calrevia.utils.Scoreboards;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin {
	
	/**
	 * Static and initially empty, so every class reads and writes this one list for as long as the
	 * class is loaded.
	 */
	public static List<String> string = new ArrayList<String>();
	
	public void onEnable(){
		// Runs before plugin is assigned, so it calls getConfig on this directly; the getPlugin
		// calls below work only because the next line sets the field first.
		loadConfig();
		plugin = this;
		System.out.println("Lobby wurde geladen!");
		
		// The relative path resolves against the server's working directory; a missing file loads
		// as an empty configuration, so both world blocks below are skipped.
		File locationsFile = new File("plugins/LobbySystem", "locations.yml");
		YamlConfiguration locations = YamlConfiguration.loadConfiguration(locationsFile);
		
		if(locations.getString("Lobby.World") != null){
			// Spawn limits are zeroed only when the setting equals "false" ignoring case, e.g.
			// "FALSE"; any other value leaves the world's limits untouched.
			if(getPlugin().getConfig().getString("Generell.TiereSpawnen").equalsIgnoreCase("false")){
				Bukkit.getWorld(locations.getString("Lobby.World")).setAnimalSpawnLimit(0);
				Bukkit.getWorld(locations.getString("Lobby.World")).setMonsterSpawnLimit(0);
			}
		}
		FileConfiguration cfg = getPlugin().getConfig();
		if(cfg.get("Generell.Difficulty") != null){
			if(locations.get("Lobby.World") != null){
				// The stored text must match a Difficulty constant name exactly, such as
				// "PEACEFUL" or "HARD", because valueOf is case-sensitive and throws on anything
				// else.
				Bukkit.getWorld(locations.getString("Lobby.World")).setDifficulty(Difficulty.valueOf(cfg.getString("Generell.Difficulty")));
			}
		}
		System.out.println("[Lobby] Das Plugin wurde aktiviert!");
		
		//Commands
		getCommand("setjoinloc").setExecutor(new SetJoin());
		getCommand("answer").setExecutor(new Answer());
		getCommand("support").setExecutor(new Support());
		getCommand("spawn").setExecutor(new Spawn());
		getCommand("supportkick").setExecutor(new Supportkick());
		getCommand("chatclear").setExecutor(new ChatClear());
		getCommand("invsee").setExecutor(new Invsee());
		getCommand("item").setExecutor(new ItemGet());
		getCommand("gm").setExecutor(new GM());
		getCommand("vanish").setExecutor(new Vanish());
		getCommand("ban").setExecutor(new Ban());
		getCommand("unban").setExecutor(new Unban());
		getCommand("fly").setExecutor(new Fly());
		getCommand("inv").setExecutor(new Inv());
		getCommand("lobbysettings").setExecutor(new Settings());
		getCommand("uniqueid").setExecutor(new LobbyRanks_ADD());
		getCommand("beenden").setExecutor(new Beenden());
		getCommand("annehmen").setExecutor(new Annehmen());
		getCommand("ablehnen").setExecutor(new Ablehnen());
		getCommand("lobbyhelp").setExecutor(new Command_HELP());
		getCommand("setjump").setExecutor(new SetJump());
		getCommand("jump").setExecutor(new Jump_COMMAND());
		getCommand("perms").setExecutor(new Perms());
		getCommand("shop").setExecutor(new Shop());
		getCommand("setwarp").setExecutor(new SetWarp());
		getCommand("weiter").setExecutor(new Weiter());
		getCommand("rundruf").setExecutor(new Rundruf());
		getCommand("skull").setExecutor(new Skull());
		getCommand("setrainbowblock").setExecutor(new SetRainbowBlock());
		// Spawn and SetJoin are instantiated again here, so lobby and setSpawn run through
		// different objects than spawn and setjoinloc; only static state is shared between them.
		getCommand("lobby").setExecutor(new Spawn());
		getCommand("setSpawn").setExecutor(new SetJoin());
		getCommand("createConfig").setExecutor(new Config());
		
		//Listener
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new JoinEvent(), this);
		pm.registerEvents(new GenerellClass(), this);
		pm.registerEvents(new LobbyItem(), this);
		pm.registerEvents(new Jump(), this);
		// Ban, Fly, Settings and Annehmen are built again as listeners, distinct from the executor
		// objects above, so an instance field set by a command is not seen by the listener object.
		pm.registerEvents(new Ban(), this);
		pm.registerEvents(new AntiVoid(), this);
		pm.registerEvents(new Scoreboards(), this);
		pm.registerEvents(new Fly(), this);
		pm.registerEvents(new Chat(), this);
		pm.registerEvents(new Settings(), this);
		pm.registerEvents(new JumpnRun_LISTENER(), this);
		pm.registerEvents(new Annehmen(), this);
		pm.registerEvents(new Announcing(), this);
		
		File permissionsFile = new File("plugins/LobbySystem", "permissions.yml");
		YamlConfiguration permissions = YamlConfiguration.loadConfiguration(permissionsFile);
		// Checked before loadPerms runs, so on a fresh permissions.yml every online player is
		// kicked once with a rejoin message; once loadPerms has written the Gruppe1 prefix, later
		// enables skip this.
		if(permissions.get("Groups.Gruppe1.Prefix") == null){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.kickPlayer("§7--- §aLobbysystem §7---\n§7Vielen Dank für den §aDownload §7dieses Plugins!\n§7Bitte §arejoine §7kurz, um zu §astarten§7!\n§7§k§l!! §aViel Spaß! §7§k§l!!");
			}
		}
		// loadPerms must come before tab, because tab reads all ten prefixes and calls replace on
		// them, which needs them written.
		rainbowblock();
		loadPerms();
		tab();
	}
	
	/**
	 * Null until onEnable assigns it, so getPlugin returns null if called earlier.
	 */
	private static Main plugin;
	
	public static Main getPlugin(){
		return plugin;
	}
	
	/**
	 * copyDefaults(true) merges the defaults from the plugin's bundled config.yml into the live
	 * config, and saveConfig writes the result to disk; any exception is dropped so enabling
	 * carries on.
	 */
	public void loadConfig(){
		try{
			getConfig().options().copyDefaults(true);
			saveConfig();
		} catch(Exception ex){}
	}
	
	public void rainbowblock(){
		File file = new File("plugins/LobbySystem", "locations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Without a stored world the whole method does nothing and no task is scheduled.
		if(cfg.get("RainbowBlock.World") != null){
		World world = Bukkit.getWorld(cfg.getString("RainbowBlock.World"));
		double x = cfg.getDouble("RainbowBlock.X");
		double y = cfg.getDouble("RainbowBlock.Y");
		double z = cfg.getDouble("RainbowBlock.Z");
		
		final Location loc = new Location(world,x,y,z);
		// The block is resolved once and captured, so the task keeps changing this same location
		// until the plugin is enabled again, even if locations.yml is edited.
		final Block b = loc.getBlock();
		
		// Synchronous task with a 10-tick delay and a 10-tick period, about twice a second at 20
		// ticks per second, running on the main thread where block changes are allowed.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(getPlugin() ,new Runnable() {
			
			@Override
			public void run() {
				// Math.random() lies in [0,1), so the expression lies in [1,7) and the cast
				// truncates it to 1..6; e.g. 0.5 gives 4.0, so the block becomes wool with data 4.
				// Each branch uses its own number as the data value.
				int zahl = (int) (Math.random()*6+1);
				if(zahl == 1){
					b.setType(Material.WOOL);
					b.setData((byte) 1);
				}
				else if(zahl == 2){
					b.setType(Material.WOOL);
					b.setData((byte) 2);
				}
				else if(zahl == 3){
					b.setType(Material.WOOL);
					b.setData((byte) 3);
				}
				else if(zahl == 4){
					b.setType(Material.WOOL);
					b.setData((byte) 4);
				}
				else if(zahl == 5){
					b.setType(Material.WOOL);
					b.setData((byte) 5);
				}
				else if(zahl == 6){
					b.setType(Material.WOOL);
					b.setData((byte) 6);
				}
			}
		}, 10L,10L);
		}
	}
	
	public void loadPerms(){
		File file = new File("plugins/LobbySystem", "permissions.yml");
		YamlConfiguration permissions = YamlConfiguration.loadConfiguration(file);
		// Defaults are written only when the Gruppe1 prefix is missing, so an existing file is
		// left alone; Gruppe1 gets a prefix but no players list, while Gruppe2 to Gruppe10 each
		// get a two-line placeholder list.
		if(permissions.get("Groups.Gruppe1.Prefix") == null){
			List<String> liste1 = new ArrayList<String>();
			liste1.add("trage hier eine UniqueId ein!");
			liste1.add("Gebe dazu /unqiueid <PLAYER> in den Chat!");
			List<String> liste2 = new ArrayList<String>();
			liste2.add("trage hier eine UniqueId ein!");
			liste2.add("Gebe dazu /unqiueid <PLAYER> in den Chat!");
			List<String> liste3 = new ArrayList<String>();
			liste3.add("trage hier eine UniqueId ein!");
			liste3.add("Gebe dazu /unqiueid <PLAYER> in den Chat!");
			List<String> liste4 = new ArrayList<String>();
			liste4.add("trage hier eine UniqueId ein!");
			liste4.add("Gebe dazu /unqiueid <PLAYER> in den Chat!");
			List<String> liste5 = new ArrayList<String>();
			liste5.add("trage hier eine UniqueId ein!");
			liste5.add("Gebe dazu /unqiueid <PLAYER> in den Chat!");
			List<String> liste6 = new ArrayList<String>();
			liste6.add("trage hier eine UniqueId ein!");
			liste6.add("Gebe dazu /unqiueid <PLAYER> in den Chat!");
			List<String> liste7 = new ArrayList<String>();
			liste7.add("trage hier eine UniqueId ein!");
			liste7.add("Gebe dazu /unqiueid <PLAYER> in den Chat!");
			List<String> liste8 = new ArrayList<String>();
			liste8.add("trage hier eine UniqueId ein!");
			liste8.add("Gebe dazu /unqiueid <PLAYER> in den Chat!");
			List<String> liste9 = new ArrayList<String>();
			liste9.add("trage hier eine UniqueId ein!");
			liste9.add("Gebe dazu /unqiueid <PLAYER> in den Chat!");
			// Prefixes may mix '&' and '§' colour codes; tab converts every '&' to '§' before use.
			permissions.set("Groups.Gruppe1.Prefix", "&7Spieler • §e");
			permissions.set("Groups.Gruppe2.Prefix", "&bSup &7• &b");
			permissions.set("Groups.Gruppe2.players", liste1);
			permissions.set("Groups.Gruppe3.Prefix", "&5Hero§7 • §d");
			permissions.set("Groups.Gruppe3.players", liste2);
			permissions.set("Groups.Gruppe4.Prefix", "&eVIP §7• §e");
			permissions.set("Groups.Gruppe4.players", liste3);
			permissions.set("Groups.Gruppe5.Prefix", "&eTest §7• §c");
			permissions.set("Groups.Gruppe5.players", liste4);
			permissions.set("Groups.Gruppe6.Prefix", "&eTest §7• §c");
			permissions.set("Groups.Gruppe6.players", liste5);
			permissions.set("Groups.Gruppe7.Prefix", "&eTest §7• §c");
			permissions.set("Groups.Gruppe7.players", liste6);
			permissions.set("Groups.Gruppe8.Prefix", "&eTest §7• §c");
			permissions.set("Groups.Gruppe8.players", liste7);
			permissions.set("Groups.Gruppe9.Prefix", "&eTest §7• §c");
			permissions.set("Groups.Gruppe9.players", liste8);
			permissions.set("Groups.Gruppe10.Prefix", "&4Owner §7• §c");
			permissions.set("Groups.Gruppe10.players", liste9);
			
			try {
				// A failed save is only printed, leaving the file without defaults, so the kick
				// check and this method fire again on the next enable.
				permissions.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Replaced with a new scoreboard on every tab call, so other classes must read Main.sb after
	 * onEnable.
	 */
	public static Scoreboard sb;
	/**
	 * Only creates ten teams and sets their prefixes; nothing here adds players to any team.
	 */
	public void tab(){
		File permissionsFile = new File("plugins/LobbySystem", "permissions.yml");
		YamlConfiguration permissions = YamlConfiguration.loadConfiguration(permissionsFile);
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
		sb.registerNewTeam("1Gruppe");
		sb.registerNewTeam("2Gruppe");
		sb.registerNewTeam("3Gruppe");
		sb.registerNewTeam("4Gruppe");
		sb.registerNewTeam("5Gruppe");
		sb.registerNewTeam("6Gruppe");
		sb.registerNewTeam("7Gruppe");
		sb.registerNewTeam("8Gruppe");
		sb.registerNewTeam("9Gruppe");
		// the tab list sorts the teams by name as text, so the lowest rank needs a name after 9Gruppe
		sb.registerNewTeam("Z10Gruppe");
		
		// Team numbers run opposite to group numbers, team n getting group 11-n: 1Gruppe gets
		// Gruppe10, 3Gruppe gets Gruppe8, and Z10Gruppe gets Gruppe1, so the highest group's team
		// sorts first.
		sb.getTeam("1Gruppe").setPrefix(permissions.getString("Groups.Gruppe10.Prefix").replace('&', '§'));
		sb.getTeam("2Gruppe").setPrefix(permissions.getString("Groups.Gruppe9.Prefix").replace('&', '§'));
		sb.getTeam("3Gruppe").setPrefix(permissions.getString("Groups.Gruppe8.Prefix").replace('&', '§'));
		sb.getTeam("4Gruppe").setPrefix(permissions.getString("Groups.Gruppe7.Prefix").replace('&', '§'));
		sb.getTeam("5Gruppe").setPrefix(permissions.getString("Groups.Gruppe6.Prefix").replace('&', '§'));
		sb.getTeam("6Gruppe").setPrefix(permissions.getString("Groups.Gruppe5.Prefix").replace('&', '§'));
		sb.getTeam("7Gruppe").setPrefix(permissions.getString("Groups.Gruppe4.Prefix").replace('&', '§'));
		sb.getTeam("8Gruppe").setPrefix(permissions.getString("Groups.Gruppe3.Prefix").replace('&', '§'));
		sb.getTeam("9Gruppe").setPrefix(permissions.getString("Groups.Gruppe2.Prefix").replace('&', '§'));
		sb.getTeam("Z10Gruppe").setPrefix(permissions.getString("Groups.Gruppe1.Prefix").replace('&', '§'));
		
	}
}
