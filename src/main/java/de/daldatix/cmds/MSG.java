/*
 * Sends a private message from one player to another online player and echoes it back to the
 * sender. The first argument names the recipient and the remaining arguments form the text.
 */
package de.daldatix.cmds;

import de.daldatix.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MSG implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.prefix+"§cDu musst ein Spieler sein!");
			return true;
		}
		
		Player p = (Player) sender;
		
		String msg = "";
		
		// Joins the arguments after the name, each with a leading space. For /msg target hi there,
		// msg becomes " hi there", which is why the output strings have no space after the arrow.
		for(int i = 1; i < args.length; i++) {
			msg += " " + args[i]; 
		}
		
		if(args.length == 1) {
		p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/msg <Spieler> <Nachricht>§c.");
		return true;
		}
		
		// With zero arguments this is false, so the syntax message in the else branch is shown.
		if(args.length >= 1) {
		Player t = Bukkit.getPlayer(args[0]);
		
		if(t == null) {
			p.sendMessage(Main.prefix+"§cDieser spieler ist zurzeit nicht Online.");
		}
		
		if(t instanceof Player) {
			
			
			p.sendMessage(Main.pfeil);
			p.sendMessage(Main.prefix+"§7[§9§lDu§7] §8-> §7[§5§l"+t.getName()+"§7] §a>§7"+msg);
			p.sendMessage(Main.pfeil);
			
			t.sendMessage(Main.pfeil);
			t.sendMessage(Main.prefix+"§7[§5§l"+p.getName()+"§7] §8-> §7[§9§lDir§7] §a>§7"+msg);
			t.sendMessage(Main.pfeil);
			return true;
			
		}
		} else {
			p.sendMessage(Main.prefix+"§cSyntax error! benutze: §6/msg <Spieler> <Nachricht>§c.");
	    	}
		return false;
	}
		
}
