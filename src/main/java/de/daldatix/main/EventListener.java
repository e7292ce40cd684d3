/*
 * Intercepts typed commands before the server runs them. Plugin-list commands are blocked for
 * players without op or the matching permission. Reload commands from permitted players are
 * replaced by a reload wrapped in broadcast notices. Both handlers receive the same event type,
 * and each checks the raw message itself.
 */
package de.daldatix.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EventListener implements Listener {
	private Main plugin;
	
	public EventListener(Main main) {
		plugin = main;
		// Construction registers the listener, so creating the object is all that is needed to
		// activate it.
		plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onPL(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		String cmd = e.getMessage();
		// The whole message must match ignoring case, so a form with extra arguments, such as /pl
		// x, is not caught.
		if(cmd.equalsIgnoreCase("/pl") ||cmd.equalsIgnoreCase("/plugin") || cmd.equalsIgnoreCase("/plugins")) {
			if(p.isOp() || p.hasPermission("admin.system.lc.pl")) {
				e.setCancelled(false);
			} else {
				e.setCancelled(true);
				p.sendMessage("Plugins (0): §6CPU: §4Die Plugins konnten nicht geladen werden!");
			}
		}
	}
	
	@EventHandler
	public void onRL(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		String cmd = e.getMessage();
		if(cmd.equalsIgnoreCase("/rl") || cmd.equalsIgnoreCase("/reload")) {
			if(p.isOp() || p.hasPermission("admin.system.lc.rl")) {
				// Cancelling stops the server's own handling of the typed command, and the reload
				// then runs through Bukkit.reload below.
				e.setCancelled(true);
				Bukkit.broadcastMessage("§8§m==============================");
				Bukkit.broadcastMessage(Main.prefix);
				Bukkit.broadcastMessage(Main.prefix+"§cAlle Serverdaten werden neu geladen!");
				Bukkit.broadcastMessage(Main.prefix+"§cBitte §c§lnicht §cbewegen oder schreiben!");
				Bukkit.broadcastMessage(Main.prefix+"§c§nDer Server kann evt. §c§n§labstürzen§c§n!");
				Bukkit.broadcastMessage(Main.prefix);
				Bukkit.broadcastMessage("§8§m==============================");
				Bukkit.reload();
				Bukkit.broadcastMessage("§8§m==============================");
				Bukkit.broadcastMessage(Main.prefix);
				Bukkit.broadcastMessage(Main.prefix+"§2Reload abgeschlossen!");
				Bukkit.broadcastMessage(Main.prefix+"§2Du kannst nun wieder normal spielen!");
				Bukkit.broadcastMessage(Main.prefix+"§2Viel Spaß weiterhin auf §9§lLine§5§lCraft§2!");
				Bukkit.broadcastMessage(Main.prefix);
				Bukkit.broadcastMessage("§8§m==============================");
			}
		}
	}
}
