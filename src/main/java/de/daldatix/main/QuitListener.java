package de.daldatix.main;

import de.daldatix.cmds.Vanish;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {
	
	private Main plugin;
	
	/**
	 * Creating the listener also registers it with the plugin manager.
	 */
	public QuitListener(Main main) {
		plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, main);
	}

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Replaces the quit broadcast with an empty message, like the join listener.
        event.setQuitMessage("");
        // A player who leaves is no longer vanished, so no stale entry stays in the list.
        Vanish.vanish.remove(event.getPlayer());
    }
}
