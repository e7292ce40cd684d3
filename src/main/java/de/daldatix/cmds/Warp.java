/*
 * Handles the /warp command for players: it reads plugins/Warp/warps.yml on each call, checks
 * permission and argument count, and teleports the player to the stored location named by the
 * single argument. Success returns true, while every refusal or error sends a message and returns
 * false.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Warp implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The file is read again on every command, so edits to warps.yml take effect without a
		// restart.
		File file = new File("plugins/Warp", "warps.yml");
		YamlConfiguration yamlconfiguration = YamlConfiguration.loadConfiguration(file);
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.prefix+"§cDu musst ein Spieler sein!");
			return false;
		}
		Player p = (Player) sender;
		
		// Either permission is enough, and lc.warp.* also unlocks the warp list command.
		if(!p.hasPermission("lc.usewarp") && !p.hasPermission("lc.warp.*")) {
			p.sendMessage(Main.pfeil);
			p.sendMessage(Main.prefix+"§7Dieser Befehl ist für dich §cgesperrt§7.");
			p.sendMessage(Main.pfeil);
		} else {
			if(args.length == 1) {
				// Teleport only when the warp name has a value and its world is loaded; otherwise the
				// player gets the not-found message.
				if (yamlconfiguration.getString(args[0]) != null && Bukkit.getWorld(yamlconfiguration.getString(args[0]+".world")) != null) {
				    String world = yamlconfiguration.getString(args[0]+".world");
				    // Each warp is a section keyed by its name with world, x, y, z, yaw and pitch,
				    // and a missing number reads as 0.
				    double x = yamlconfiguration.getDouble(args[0]+".x");
				    double y = yamlconfiguration.getDouble(args[0]+".y");
				    double z = yamlconfiguration.getDouble(args[0]+".z");
				    double yaw = yamlconfiguration.getDouble(args[0]+".yaw");
				    double pitch = yamlconfiguration.getDouble(args[0]+".pitch");
				    Location loc = new Location(Bukkit.getWorld(world), x, y, z);
				    // Yaw and pitch are stored as doubles and narrowed to float, the type Location
				    // uses for them.
				    loc.setPitch((float) pitch);
	                loc.setYaw((float) yaw);
				    p.teleport(loc);
				    p.sendMessage(Main.pfeil);
				    p.sendMessage(Main.prefix+"§7Du hast dich nun zum warp §5§l"+args[0]+" §7teleportiert!");
				    p.sendMessage(Main.pfeil);
				    return true;
				} else {
					p.sendMessage(Main.prefix+"§7Warp §5§l"+args[0]+" §cnicht §7gefunden!");
				}
			} else {
				p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/warp <Name>§c.");
			}
		}
		return false;
	}

}
