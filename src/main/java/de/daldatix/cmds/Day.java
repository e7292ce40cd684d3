/*
 * Sets the sender's current world to daytime for players with lc.day, and the command takes no
 * arguments. Each failure path messages the sender and returns false.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Day implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("Day")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("lc.day")) {
					
					if(args.length == 0) {
						
						// World time is counted in ticks within a 24000-tick day, and 1200 falls
						// early in the daylight part. Only the sender's own world changes.
						p.getWorld().setTime(1200L);
						p.sendMessage(Main.pfeil);
						p.sendMessage(Main.prefix+"§7Die Zeit wurde nun auf §6Tag §7gestellt.");
						p.sendMessage(Main.pfeil);
						return true;
						
					} else {
						p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/day§c.");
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
