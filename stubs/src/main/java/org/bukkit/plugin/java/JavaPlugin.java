// Stand-in for the Bukkit API: the base of a plug-in's main class, created by the stand-in server.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

	private final Server server = Bukkit.getServer();

	public Server getServer() {
		return server;
	}

	/**
	 * Gives any plug-in's command, while Bukkit's gives null for another plug-in's.
	 */
	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
