// Stand-in for the Bukkit API: a plug-in's command, run by the executor that the plug-in sets.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** As on a real server, false marks misuse and sends the usage, which is "/" and the name when plugin.yml sets none. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Without setExecutor this throws, while Bukkit's falls back to the owning plugin.
		boolean success = executor.onCommand(sender, this, label, args);
		if(!success) {
			sender.sendMessage("/" + getName());
		}
		return success;
	}
}
