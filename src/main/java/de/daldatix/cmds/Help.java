/*
 * Shows a fixed support text, framed by strikethrough separator lines, to a player who runs /help
 * with no arguments. Console senders are refused first.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Help implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.prefix+"§cDu musst ein Spieler sein!");
			return true;
		}
		Player p = (Player)sender;
		
		
		// Any arguments, or a different command name, fall through to return false, which Bukkit
		// treats as a failed command.
		if(cmd.getName().equalsIgnoreCase("Help")) {
			if(args.length == 0) {
				p.sendMessage("§8§m==============================");
				// The bare prefix line serves as a spacer inside the frame.
				p.sendMessage(Main.prefix);
				p.sendMessage(Main.prefix+"§7Wenn du §6probleme §7oder §6fragen §7hast,");
				p.sendMessage(Main.prefix+"§7melde dich im Support oder schreib,");
				p.sendMessage(Main.prefix+"§7deine probleme oder fragen einem");
				p.sendMessage(Main.prefix+"§7Teammitglied per §5MSG§7!");
				p.sendMessage(Main.prefix);
				p.sendMessage("§8§m==============================");
				return true;
			}
	}
		
		return false;
	}
}
