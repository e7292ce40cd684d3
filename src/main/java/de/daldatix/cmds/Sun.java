/*
 * Clears rain and thunder in the sender's current world for players with lc.sun, and the command
 * takes no arguments. It is the reverse of Rain.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Sun implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("Sun")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("lc.sun")) {
					
					if(args.length == 0) {
						
						World w = p.getWorld();
						// Both flags are cleared, so neither the rain nor the thunder set by /rain
						// remains.
						w.setStorm(false);
						w.setThundering(false);
						p.sendMessage(Main.pfeil);
						p.sendMessage(Main.prefix+"§7Das Wetter wurde nun auf §6Sonne §7gestellt.");
						p.sendMessage(Main.pfeil);
						return true;
						
					} else {
						p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/sun§c.");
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
		
		// Every path that does not change the weather ends here with false, which Bukkit treats as
		// a failed command.
		return false;
	}

}
