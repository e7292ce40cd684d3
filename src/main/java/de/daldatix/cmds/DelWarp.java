/*
 * Deletes a named warp from the warps.yml file that SetWarp writes. The file is reloaded from disk
 * on every call, so entries saved by SetWarp are seen at once. The player needs lc.delwarp or
 * lc.warp.* and must give exactly one argument, the warp name.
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

public class DelWarp implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(p.hasPermission("lc.delwarp") || p.hasPermission("lc.warp.*")) {
				if(args.length == 1) {
							File file = new File("plugins/Warp", "warps.yml");
							YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
							// A warp counts as present when its key gives a non-null string.
							// Otherwise nothing is written and the player is told it was not
							// found.
							if(config.getString(args[0]) != null) {
								// Setting the key to null removes it together with the world and
								// coordinate entries nested under it.
								config.set(args[0], null);
								
								// The player is told only after saving succeeds. An IOException is
								// only printed to the console.
								try {
									config.save(file);
									p.sendMessage(Main.pfeil);
									p.sendMessage(Main.prefix+"§7Warp §5§l"+args[0]+" §7wurde §cgelöscht§7!");
									p.sendMessage(Main.pfeil);
									return true;
								} catch (IOException e) {
									e.printStackTrace();
								}
								
							} else {
								p.sendMessage(Main.pfeil);
								p.sendMessage(Main.prefix+"§7Warp §5§l"+args[0]+" §7wurde §cnicht §7gefunden!");
								p.sendMessage(Main.pfeil);
							}
							
							
				} else {
					p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/delwarp <Warp>§c.");
				}
				
			} else {
				p.sendMessage(Main.pfeil);
				p.sendMessage(Main.prefix+"§7Dieser Befehl ist für dich §cgesperrt§7.");
				p.sendMessage(Main.pfeil);
			}
			
		} else {
			sender.sendMessage(Main.prefix+"§cDu musst ein Spieler sein!");
		}
		
		// Returned after every failure, including a failed save.
		return false;
	}

}
