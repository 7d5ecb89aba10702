/*
 * Shows a hopper-sized menu of two per-player on/off settings and flips a setting when its item is
 * clicked. Both handlers read plugins/LobbySystem/players.yml under Players.<uuid>, with the keys
 * jumpboost and Slotswitchsound spelled exactly as here. Slot 0 holds boots for the first setting
 * and slot 1 a note block for the second, each with true or false as its lore. The click handler
 * finds the menu only by its title, so the title given to createInventory and the one compared on
 * click must stay identical. Each click reloads the file, inverts the value and saves, then
 * redraws the slot and reopens the same inventory.
 */
package eu.calrevia.commands;

import eu.calrevia.listener.LobbyItem;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Settings implements CommandExecutor, Listener{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// Any argument gets the usage hint instead of the menu.
			if(args.length == 0){
	Inventory inv = Bukkit.createInventory(null, InventoryType.HOPPER, "§cSettings");
	File file = new File("plugins/LobbySystem", "players.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	// getBoolean gives false for a missing path, so a player without an entry sees false, and
	// their first click stores true.
	if(cfg.getBoolean("Players." + p.getUniqueId().toString() + ".jumpboost") == true){
		 ItemStack item = LobbyItem.newItem(Material.LEATHER_BOOTS, "§eJumpBoost", "§atrue");
		 inv.setItem(0, item);
	}else{
		ItemStack item = LobbyItem.newItem(Material.LEATHER_BOOTS, "§eJumpBoost", "§cfalse");
		 inv.setItem(0, item);
	}
	if(cfg.getBoolean("Players." + p.getUniqueId().toString() + ".Slotswitchsound") == true){
		 ItemStack item = LobbyItem.newItem(Material.NOTE_BLOCK, "§eSlotSwitchSound", "§atrue");
		 inv.setItem(1, item);
	}else{
		ItemStack item = LobbyItem.newItem(Material.NOTE_BLOCK, "§eSlotSwitchSound", "§cfalse");
		 inv.setItem(1, item);
	}
	p.openInventory(inv);
			}else{
				p.sendMessage(SetJoin.PREFIX() + "§cBitte benutze /settings!");
			}
		}
		return false;
	}
	@EventHandler
	public void onClick(InventoryClickEvent e){
		Player p = (Player)e.getWhoClicked();
		File file = new File("plugins/LobbySystem", "players.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The match is case-insensitive and uses the title alone. Every click in such a window
		// plays the sound and is cancelled, so items can't be taken out or moved.
		if(e.getInventory().getName().equalsIgnoreCase("§cSettings")){
			p.playSound(p.getLocation(), Sound.CLICK, 1.0F , 1.0F);
			e.setCancelled(true);
			// clicks on empty slots or outside the window carry no item
			if(e.getCurrentItem() == null){
				return;
			}
		if(e.getCurrentItem().getType() == Material.LEATHER_BOOTS){
			e.setCancelled(true);
			Inventory inv = e.getInventory();
			// Example: a stored true becomes false, the file is saved, and slot 0 is redrawn with
			// false lore. setItem and the reopen come after save inside the try, so if saving
			// throws, the view keeps showing the old value.
			if(cfg.getBoolean("Players." + p.getUniqueId().toString() + ".jumpboost") == true){
				cfg.set("Players." + p.getUniqueId().toString() + ".jumpboost", false);
				try {
					cfg.save(file);
					inv.setItem(0, LobbyItem.newItem(Material.LEATHER_BOOTS, "§eJumpBoost", "§cfalse"));
					p.openInventory(inv);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}else{
				cfg.set("Players." + p.getUniqueId().toString() + ".jumpboost", true);
				try {
					cfg.save(file);
					inv.setItem(0, LobbyItem.newItem(Material.LEATHER_BOOTS, "§eJumpBoost", "§atrue"));
					p.openInventory(inv);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}else{
			if(e.getCurrentItem().getType() == Material.NOTE_BLOCK){
				e.setCancelled(true);
				Inventory inv = e.getInventory();
				// Same toggle as the boots, on the Slotswitchsound key and slot 1.
				if(cfg.getBoolean("Players." + p.getUniqueId().toString() + ".Slotswitchsound") == true){
					cfg.set("Players." + p.getUniqueId().toString() + ".Slotswitchsound", false);
					try {
						cfg.save(file);
						inv.setItem(1, LobbyItem.newItem(Material.NOTE_BLOCK, "§eSlotSwitchSound", "§cfalse"));
						p.openInventory(inv);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}else{
					cfg.set("Players." + p.getUniqueId().toString() + ".Slotswitchsound", true);
					try {
						cfg.save(file);
						inv.setItem(1, LobbyItem.newItem(Material.NOTE_BLOCK, "§eSlotSwitchSound", "§atrue"));
						p.openInventory(inv);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
		}
		}
	}
