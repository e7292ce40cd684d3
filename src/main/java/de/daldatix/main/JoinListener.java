/*
 * On each join, clears the join message and hides every player in the vanish list from the
 * newcomer unless the newcomer has lc.vanish.see.
 */
package de.daldatix.main;

import de.daldatix.cmds.Vanish;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
	
	private Main plugin;
	
	public JoinListener(Main main) {
		plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void HandlePlayerJoin(PlayerJoinEvent e) {
		e.setJoinMessage("");
		for(Player vanish : Vanish.vanish) {
			if(!e.getPlayer().hasPermission("lc.vanish.see")) {
				e.getPlayer().hidePlayer(vanish);
			}
		}
	}

}
