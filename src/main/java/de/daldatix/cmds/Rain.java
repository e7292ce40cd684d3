/*
 * Turns on rain and thunder in the sender's current world for players with lc.rain, and the
 * command takes no arguments. Sun clears both flags in the same way.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Rain implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("Rain")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("lc.rain")) {
					
					if(args.length == 0) {
						
						World w = p.getWorld();
						// Both the storm and thunder flags are set, so players get a thunderstorm
						// rather than plain rain.
						w.setStorm(true);
						w.setThundering(true);
						p.sendMessage(Main.pfeil);
						p.sendMessage(Main.prefix+"§7Das Wetter wurde nun auf §6Regen §7gestellt.");
						p.sendMessage(Main.pfeil);
						return true;
						
					} else {
						p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/rain§c.");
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
		
		// Reached on a wrong command name, missing permission, extra arguments or a console
		// sender.
		return false;
	}

}
