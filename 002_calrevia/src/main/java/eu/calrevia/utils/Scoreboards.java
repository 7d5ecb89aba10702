/*
 * Builds a per-player sidebar from config and sends it straight to the client as raw protocol
 * packets. sendeScoreboard takes Scoreboard.Line1 as the title and Line2 through Line13 as the
 * rows, fills in placeholders, and ranks the rows on a throwaway NMS board that exists only to
 * build packets. sendPacket writes each packet to the player's connection, and color turns & codes
 * into § formatting codes. The only shared state is the static liste of players who were sent a
 * board.
 */
package eu.calrevia.utils;

import eu.calrevia.main.Main;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.IScoreboardCriteria;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.Scoreboard;
import net.minecraft.server.v1_8_R3.ScoreboardObjective;
import net.minecraft.server.v1_8_R3.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Scoreboards implements Listener{
	/**
	 * Appended to on every call made while the sidebar is enabled, with no membership check, so a
	 * player sent the board twice is listed twice.
	 */
	public static List<Player> liste = new ArrayList<Player>();
	/**
	 * Prefix is the player's rank text, placed before the player name wherever a line holds RANG.
	 * Each Scoreboard.LineN key from 1 to 13 must hold a string, because color calls contains on
	 * it.
	 */
	public static void sendeScoreboard(Player p, String Prefix){
		FileConfiguration cfg = Main.getPlugin().getConfig();
		// When Scoreboard.enabled is false or absent, nothing is sent and the player is not
		// recorded.
		if(cfg.getBoolean("Scoreboard.enabled")==true){
			liste.add(p);
		// A fresh board on each call, never handed to the server, so these rows exist only on this
		// client and other players' sidebars are untouched.
		Scoreboard board = new Scoreboard();
		// The colored Line1 text is the objective's name and, in NMS, also its display name, which
		// becomes the sidebar title.
		ScoreboardObjective obj = board.registerObjective(color(cfg.getString("Scoreboard.Line1")), IScoreboardCriteria.b);
		 
		// Mode 0 creates and mode 1 removes the objective. Both packets are built from the same
		// object, so the remove targets exactly the name being recreated. Slot 1 in the display
		// packet is the sidebar.
		PacketPlayOutScoreboardObjective createPacket = new PacketPlayOutScoreboardObjective(obj,0);
		PacketPlayOutScoreboardObjective removePacket = new PacketPlayOutScoreboardObjective(obj,1);
		PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1,obj);
		
		String line2 = cfg.getString("Scoreboard.Line2");
		line2 = color(line2);
		// The line was colored before substitution, so the prefix needs its own color call: prefix
		// "&cAdmin " and player Steve turn "&7RANG" into "§7§cAdmin Steve".
		if(line2.contains("RANG"))line2 = line2.replace("RANG", color(Prefix)+p.getName());
		// The count is taken when the board is built and stays fixed until the board is sent
		// again.
		if(line2.contains("ONLINEPLAYERS"))line2= line2.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc2 = new ScoreboardScore(board, obj,line2);
		// The sidebar lists entries from the highest score down, so 13 puts Line2 at the top and
		// each later line one lower, ending with Line13 at 2. Entries are keyed by their text, so
		// two lines with identical text show as a single row.
		sc2.setScore(13);
		
		String line3 = cfg.getString("Scoreboard.Line3");
		line3 = color(line3);
		if(line3.contains("RANG"))line3 = line3.replace("RANG", color(Prefix)+p.getName());
		if(line3.contains("ONLINEPLAYERS"))line3= line3.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc3 = new ScoreboardScore(board, obj, line3);
		sc3.setScore(12);
		
		String line4 = cfg.getString("Scoreboard.Line4");
		line4 = color(line4);
		if(line4.contains("RANG"))line4 = line4.replace("RANG", color(Prefix)+p.getName());
		if(line4.contains("ONLINEPLAYERS"))line4= line4.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc4 = new ScoreboardScore(board, obj, line4);
		sc4.setScore(11);
		
		String line5 = cfg.getString("Scoreboard.Line5");
		line5 = color(line5);
		if(line5.contains("RANG"))line5 = line5.replace("RANG", color(Prefix)+p.getName());
		if(line5.contains("ONLINEPLAYERS"))line5= line5.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc5 = new ScoreboardScore(board, obj, line5);
		sc5.setScore(10);
		
		String line6 = cfg.getString("Scoreboard.Line6");
		line6 = color(line6);
		if(line6.contains("RANG"))line6 = line6.replace("RANG", color(Prefix)+p.getName());
		if(line6.contains("ONLINEPLAYERS"))line6= line6.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc6 = new ScoreboardScore(board,obj , line6);
		sc6.setScore(9);
		
		String line7 = cfg.getString("Scoreboard.Line7");
		line7 = color(line7);
		if(line7.contains("RANG"))line7 = line7.replace("RANG", color(Prefix)+p.getName());
		if(line7.contains("ONLINEPLAYERS"))line7= line7.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc7 = new ScoreboardScore(board, obj, line7);
		sc7.setScore(8);
		
		String line8 = cfg.getString("Scoreboard.Line8");
		line8 = color(line8);
		if(line8.contains("RANG"))line8 = line8.replace("RANG", color(Prefix)+p.getName());
		if(line8.contains("ONLINEPLAYERS"))line8= line8.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc8 = new ScoreboardScore(board, obj, line8);
		sc8.setScore(7);
		
		String line9 = cfg.getString("Scoreboard.Line9");
		line9 = color(line9);
		if(line9.contains("RANG"))line9 = line9.replace("RANG", color(Prefix)+p.getName());
		if(line9.contains("ONLINEPLAYERS"))line9= line9.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc9 = new ScoreboardScore(board, obj, line9);
		sc9.setScore(6);
		
		
		String line10 = cfg.getString("Scoreboard.Line10");
		line10 = color(line10);
		if(line10.contains("RANG"))line10 = line10.replace("RANG", color(Prefix)+p.getName());
		if(line10.contains("ONLINEPLAYERS"))line10= line10.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc10 = new ScoreboardScore(board, obj, line10);
		sc10.setScore(5);
		
		String line11 = cfg.getString("Scoreboard.Line11");
		line11 = color(line11);
		if(line11.contains("RANG"))line11 = line11.replace("RANG", color(Prefix)+p.getName());
		if(line11.contains("ONLINEPLAYERS"))line11= line11.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc11 = new ScoreboardScore(board, obj, line11);
		sc11.setScore(4);
	
		String line12 = cfg.getString("Scoreboard.Line12");
		line12 = color(line12);
		if(line12.contains("RANG"))line12 = line12.replace("RANG", color(Prefix)+p.getName());
		if(line12.contains("ONLINEPLAYERS"))line12= line12.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc12 = new ScoreboardScore(board, obj, line12);
		sc12.setScore(3);
	
		String line13 = cfg.getString("Scoreboard.Line13");
		line13 = color(line13);
		if(line13.contains("RANG"))line13 = line13.replace("RANG", color(Prefix)+p.getName());
		if(line13.contains("ONLINEPLAYERS"))line13= line13.replace("ONLINEPLAYERS", Bukkit.getOnlinePlayers().size()+"");
		ScoreboardScore sc13 = new ScoreboardScore(board, obj, line13);
		sc13.setScore(2);
		
		
		
		PacketPlayOutScoreboardScore sc02 = new PacketPlayOutScoreboardScore(sc2);
		PacketPlayOutScoreboardScore sc03 = new PacketPlayOutScoreboardScore(sc3);
		PacketPlayOutScoreboardScore sc04 = new PacketPlayOutScoreboardScore(sc4);
		PacketPlayOutScoreboardScore sc05 = new PacketPlayOutScoreboardScore(sc5);
		PacketPlayOutScoreboardScore sc06 = new PacketPlayOutScoreboardScore(sc6);
		PacketPlayOutScoreboardScore sc07 = new PacketPlayOutScoreboardScore(sc7);
		PacketPlayOutScoreboardScore sc08 = new PacketPlayOutScoreboardScore(sc8);
		PacketPlayOutScoreboardScore sc09 = new PacketPlayOutScoreboardScore(sc9);
		PacketPlayOutScoreboardScore sc010 = new PacketPlayOutScoreboardScore(sc10);
		PacketPlayOutScoreboardScore sc011 = new PacketPlayOutScoreboardScore(sc11);
		PacketPlayOutScoreboardScore sc012 = new PacketPlayOutScoreboardScore(sc12);
		PacketPlayOutScoreboardScore sc013 = new PacketPlayOutScoreboardScore(sc13);
		
		
		// remove the old objective first, then create and show it again
		sendPacket(p, removePacket);
		// Display has to follow create, because the client can only show an objective it already
		// knows. The score packets then fill the shown objective.
		sendPacket(p, createPacket);
		sendPacket(p, display);
		sendPacket(p, sc02);
		sendPacket(p, sc03);
		sendPacket(p, sc04);
		sendPacket(p, sc05);
		sendPacket(p, sc06);
		sendPacket(p, sc07);
		sendPacket(p, sc08);
		sendPacket(p, sc09);
		sendPacket(p, sc010);
		sendPacket(p, sc011);
		sendPacket(p, sc012);
		sendPacket(p, sc013);
		}
}
	
	/**
	 * Writes through the CraftBukkit handle, so the packet bypasses the Bukkit scoreboard API and
	 * the server keeps no record of it. The cast throws unless p is a CraftPlayer.
	 */
	public static void sendPacket(Player p, Packet<?> packet){
		((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
	}
	/**
	 * Turns every & into §, the character that starts a Minecraft formatting code, whether or not
	 * a code letter follows. Text without & comes back unchanged.
	 */
	public static String color(String text){
		if(text.contains("&")){
			text = text.replace('&', '§');
		}
		return text;
	}
}
