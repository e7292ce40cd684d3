/*
 * Plug-in entry point that the server creates from the main class named in plugin.yml. onEnable
 * binds each command label to a new executor object and creates the three listeners with this
 * plugin. The static prefix opens the plugin's messages, as the tests' expected lines show.
 */
package de.daldatix.main;

import de.daldatix.cmds.ClearChat;
import de.daldatix.cmds.Day;
import de.daldatix.cmds.DelWarp;
import de.daldatix.cmds.EnderChest;
import de.daldatix.cmds.Help;
import de.daldatix.cmds.MSG;
import de.daldatix.cmds.Night;
import de.daldatix.cmds.Rain;
import de.daldatix.cmds.SetWarp;
import de.daldatix.cmds.Sun;
import de.daldatix.cmds.Vanish;
import de.daldatix.cmds.Warp;
import de.daldatix.cmds.WarpList;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Starts each message of the plugin.
	 */
	public static String prefix = "§9§lL§5§lC §8» ";
	
	/**
	 * The separator line sent before and after a notice.
	 */
	public static String pfeil = "§8§m==============================";
	
	@Override
	public void onEnable() {
		// Each label must be declared in plugin.yml, since getCommand gives null for one that is
		// not; aliases declared there reach the same executor, so /clearchat runs ClearChat too.
		getCommand("cc").setExecutor(new ClearChat());
		getCommand("day").setExecutor(new Day());
		getCommand("night").setExecutor(new Night());
		getCommand("rain").setExecutor(new Rain());
		getCommand("sun").setExecutor(new Sun());
		getCommand("setwarp").setExecutor(new SetWarp());
		getCommand("warp").setExecutor(new Warp());
		getCommand("delwarp").setExecutor(new DelWarp());
		getCommand("warplist").setExecutor(new WarpList());
		getCommand("ec").setExecutor(new EnderChest());
		getCommand("v").setExecutor(new Vanish());
		getCommand("msg").setExecutor(new MSG());
		getCommand("help").setExecutor(new Help());
		
		// The listener objects are not kept here, so they take effect only through what their
		// constructors do with the plugin.
		new EventListener(this);
		new JoinListener(this);
		new QuitListener(this);
	}
}
