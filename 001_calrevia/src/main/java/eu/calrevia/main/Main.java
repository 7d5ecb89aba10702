package eu.calrevia.main;

import eu.calrevia.commands.Commands;
import eu.calrevia.commands.Config;
import eu.calrevia.listener.JoinListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main plugin;


    public void onEnable() {
        plugin = this;
        System.out.println("Lobby wurde geladen!");

        this.getCommand("lobby").setExecutor(new Commands());
        this.getCommand("setSpawn").setExecutor(new Commands());
        this.getCommand("createConfig").setExecutor(new Config());

        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new JoinListener(), this);
    }


    public static Main getPlugin() {
        return plugin;
    }

}
