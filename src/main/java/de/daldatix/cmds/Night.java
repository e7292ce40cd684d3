/*
 * Sets the sender's current world to night for players with lc.night, and the command takes no
 * arguments. It matches Day except for the time value and the messages.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Night implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("Night")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("lc.night")) {
					
					if(args.length == 0) {
						
						// 16000 ticks falls in the dark part of the 24000-tick day. The change
						// applies only to the world the sender is in.
						p.getWorld().setTime(16000L);
						p.sendMessage(Main.pfeil);
						p.sendMessage(Main.prefix+"§7Die Zeit wurde nun auf §6Nacht §7gestellt.");
						p.sendMessage(Main.pfeil);
						return true;
						
					} else {
						p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/night§c.");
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
