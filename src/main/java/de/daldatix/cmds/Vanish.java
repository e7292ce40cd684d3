/*
 * Toggles whether the sender is hidden from other online players and tracks hidden players in a
 * public static list. Running /v or /vanish adds the player to the list and hides them from
 * everyone without lc.vanish.see. Running it again removes the player from the list and shows them
 * to all online players. The player needs lc.vanish, and the command takes no arguments.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Vanish implements CommandExecutor{

	/**
	 * Public and static, so the list is shared across the plugin. Entries are removed here when
	 * the player runs the command again, and by the quit listener when the player leaves.
	 */
	public static List<Player> vanish = new ArrayList<>();
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("v") || cmd.getName().equalsIgnoreCase("vanish")) {
			if(sender instanceof Player) {
				Player p = (Player)sender;
				
				if(p.hasPermission("lc.vanish")) {
					
					if(args.length == 0) {
						
						// Membership in the list decides which way the toggle goes, so the list
						// must match who is actually hidden.
						if(vanish.contains(p)) {
							vanish.remove(p);
							p.sendMessage(Main.pfeil);
							p.sendMessage(Main.prefix+"§7Du bist nun §cnicht §7mehr im §5§lVanish§7!");
							p.sendMessage(Main.pfeil);
							
							// The player is shown to every online player, including those who
							// already saw them through lc.vanish.see.
							for(Player all : Bukkit.getOnlinePlayers()) {
								all.showPlayer(p);
							}
							return true;
						}
						
						vanish.add(p);
						p.sendMessage(Main.pfeil);
						p.sendMessage(Main.prefix+"§7 Du bis nun im §5§lVanish§7!");
						p.sendMessage(Main.pfeil);
						
						for(Player all : Bukkit.getOnlinePlayers()) {
						// Players with lc.vanish.see are skipped, so they keep seeing vanished
						// players. Only players online at this moment are affected.
						if(!all.hasPermission("lc.vanish.see")) {
							all.hidePlayer(p);
						}
						}
						
						return true;
						
					} else {
						p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/v §coder §6/vanish§c.");
					}
					
				} else {
					p.sendMessage(Main.pfeil);
					p.sendMessage(Main.prefix+"§7Dieser Befehl ist für dich §cgesperrt§7.");
					p.sendMessage(Main.pfeil);
				}
			}
			else {
				sender.sendMessage(Main.prefix+"§cDu musst ein Spieler sein!");
			}
		}
		
		
		return false;
	}

}
