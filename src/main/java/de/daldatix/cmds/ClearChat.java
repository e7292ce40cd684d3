/*
 * Clears every online player's chat by pushing older lines out of view with blank messages, then
 * names the player who did it; only players holding lc.cc may run it.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChat implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.prefix+"§cDu musst ein Spieler sein!");
			return true;
		}
		Player p = (Player) sender;
		
		if(p.hasPermission("lc.cc")) {
			
			// Each online player gets 120 single-space lines before the notice, so the notice ends
			// up at the bottom of an otherwise blank chat view.
			for(Player all : Bukkit.getOnlinePlayers()) {
			for(int i = 0; i < 120; i++) {
				all.sendMessage(" ");
			}
			all.sendMessage(Main.prefix+"§7Der Chat wurde von §5§l"+p.getName()+" §7geleert.");
		}
			return true;
			
		} else {
			p.sendMessage(Main.pfeil);
			p.sendMessage(Main.prefix+"§7Dieser Befehl ist für dich §cgesperrt§7.");
			p.sendMessage(Main.pfeil);
		}
		// Reached only when permission is denied; Bukkit treats a false return as a failed
		// command.
		return false;
	}

}
