/*
 * Opens an ender chest inventory for the sender: their own with no argument, or that of the online
 * player named in a single argument. Viewing someone else's chest needs an extra admin permission
 * on top of lc.enderchest.use. Players who view another player's chest are recorded in a static
 * list.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class EnderChest implements CommandExecutor, Listener{
	
	/**
	 * Static, so entries persist across calls and instances. Each view of another player's chest
	 * appends the viewer again, so the same player can appear more than once.
	 */
	private static ArrayList<Player> ec = new ArrayList<>();
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("ec") || cmd.getName().equalsIgnoreCase("enderchest")) {
			
			if(!(sender instanceof Player)) {
				sender.sendMessage(Main.prefix+"§cDu musst ein Spieler sein!");
				return true;
			}
			
			Player p = (Player)sender;
			
			if(!p.hasPermission("lc.enderchest.use")) {
				p.sendMessage(Main.pfeil);
				p.sendMessage(Main.prefix+"§7Dieser Befehl ist für dich §cgesperrt§7.");
				p.sendMessage(Main.pfeil);
				return true;
			}
			
			if(args.length == 0) {
				p.openInventory(p.getEnderChest());
				p.playSound(p.getLocation(), Sound.BLOCK_ENDERCHEST_OPEN, 5, 5);
				return true;
			} else 
				
				if(args.length == 1) {
					// Checked before the name is looked up, so a player without this permission
					// learns nothing about whether the target is online.
					if(!p.hasPermission("admin.system.lc.enderchest.see.other")) {
						p.sendMessage(Main.pfeil);
						p.sendMessage(Main.prefix+"§7Dieser Befehl ist für dich §cgesperrt§7.");
						p.sendMessage(Main.pfeil);
						return true;
					} else {
						
						Player t = Bukkit.getPlayer(args[0]);
						
						if(t == null) {
							p.sendMessage(Main.prefix+"§cDieser spieler ist zurzeit nicht Online.");
							return true;
						}
						
						// Naming yourself opens your own chest without adding you to the list.
						if(t.getName().equals(p.getName())) {
							p.openInventory(t.getEnderChest());
							p.playSound(p.getLocation(), Sound.BLOCK_ENDERCHEST_OPEN, 5, 5);
							return true;
						}
					
						ec.add(p);
						
						
						p.openInventory(t.getEnderChest());
						p.playSound(p.getLocation(), Sound.BLOCK_ENDERCHEST_OPEN, 5, 5);
						return true;
						
					}
					
				} else {
					// More than one argument ends here and returns false.
					p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/ec§c.");
				}
			
		}
		
		return false;
	}
}
