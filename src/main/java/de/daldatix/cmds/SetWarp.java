/*
 * Saves the sender's position as a named warp in warps.yml, the file DelWarp reads and deletes
 * entries from. The file is loaded on every call, even before the sender is checked. The warp's
 * fields are then written under the given name and the whole file is saved back. The player needs
 * lc.setwarp or lc.warp.* and exactly one argument.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetWarp implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		File file = new File("plugins/Warp", "warps.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		if(sender instanceof Player) {
			Player p = (Player)sender;
			
			if(p.hasPermission("lc.setwarp") || p.hasPermission("lc.warp.*")) {
				if(args.length == 1) {
					
					
							String world = p.getWorld().getName();
							double x = p.getLocation().getX();
							double y = p.getLocation().getY();
							double z = p.getLocation().getZ();
							double yaw = p.getLocation().getYaw();
							double pitch = p.getLocation().getPitch();
						
							// Each warp is a section keyed by its name, with world, x, y, z, yaw
							// and pitch as children. A warp with the same name is overwritten
							// field by field. Yaw and pitch are floats widened to double here.
							config.set(args[0]+".world", world);
							config.set(args[0]+".x", x);
							config.set(args[0]+".y", y);
							config.set(args[0]+".z", z);
							config.set(args[0]+".yaw", yaw);
							config.set(args[0]+".pitch", pitch);
							
							
							// An IOException is only printed. The confirmation is sent only after
							// saving succeeds.
							try {
								config.save(file);
								p.sendMessage(Main.pfeil);
								p.sendMessage(Main.prefix+"§7Warp §5§l"+args[0]+" §7wurde §aerfolgreich §7gesetzt!");
								p.sendMessage(Main.pfeil);
								return true;
							} catch (IOException e) {
								e.printStackTrace();
							}
				} else {
				
				p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/setwarp <Warp>§c.");
				}
			
		} else {
			
			p.sendMessage(Main.pfeil);
			p.sendMessage(Main.prefix+"§7Dieser Befehl ist für dich §cgesperrt§7.");
			p.sendMessage(Main.pfeil);
			}
		} else {
			sender.sendMessage(Main.prefix+"§cDu musst ein Spieler sein!");
			}
		
		
		return false;
	}

}
