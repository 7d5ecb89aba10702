/*
 * Adds items of a named material to the sender's inventory, one item by default or a given count.
 * The Lobbysystem.Items permission is required.
 */
package eu.calrevia.commands;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemGet implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(sender instanceof Player){
	Player p = (Player) sender;
	if(p.hasPermission("Lobbysystem.Items")){
	if(args.length == 1){
	// The name is upper-cased, so "stone" matches STONE. getMaterial returns null for unknown
	// names.
	Material mat = Material.getMaterial(args[0].toUpperCase());
	if(mat != null){
	p.getInventory().addItem(new ItemStack(mat));
	p.sendMessage(SetJoin.PREFIX() + "Items §ahinzugefügt!");
	}else{
	p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze ein gültiges Material!");
	}
	}
	else if(args.length == 2){
	Material mat = Material.getMaterial(args[0].toUpperCase());
	if(mat != null){
	try{
	Integer i = Integer.valueOf(args[1]);
	// Each pass adds one single-item stack. For example, a count of 64 makes 64 addItem calls, and
	// the inventory merges them into stacks. A count of zero or less adds nothing but still
	// reports success.
	for(int x = 1; x <= i; x++){
	p.getInventory().addItem(new ItemStack(mat));
	}
	p.sendMessage(SetJoin.PREFIX() + "Items §ahinzugefügt!");
	}catch(NumberFormatException ex){
	p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze eine gültige Zahl!");
	}
	}else{
	p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze ein gültiges Material!");
	}
	}else{
	// This hint is sent for zero arguments or for three or more.
	p.sendMessage(SetJoin.PREFIX() + "§cBitte beutze /item <GEGENSTAND> <MENGE>");
	}
	}
	}
	return false;
	}

}
