/*
 * Handles the /warplist command: a player with permission who gives no arguments gets a numbered
 * list of the warp names in warps.yml.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class WarpList implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(!p.hasPermission("lc.warplist") && !p.hasPermission("lc.warp.*")) {
				p.sendMessage(Main.pfeil);
				p.sendMessage(Main.prefix+"§7Dieser Befehl ist für dich §cgesperrt§7.");
				p.sendMessage(Main.pfeil);
			} else {
				if(args.length == 0) {
					File file = new File("plugins/Warp", "warps.yml");
					YamlConfiguration yamlconfiguration = YamlConfiguration.loadConfiguration(file);
					int i = 0;
					p.sendMessage(Main.prefix+"§7Warp-liste:");
					// getKeys(true) yields every nested path, such as spawn, spawn.world and
					// spawn.x. Keeping only keys without a dot leaves the warp names, so this
					// prints just 1. 'spawn'.
					for(String key : yamlconfiguration.getKeys(true)) {
						if(!key.contains(".")) {
							i++;
							p.sendMessage(Main.prefix+"§7"+i+". §6'"+key+"'");
						}
					}
					i = 0;
					// Only this branch returns true, while refusals and a non-player sender return
					// false.
					return true;
				} else {
					p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/warplist§c.");
				}
			}
		} else {
			sender.sendMessage(Main.prefix+"§cDu musst ein Spieler sein!");
		}
		return false;
	}

}
