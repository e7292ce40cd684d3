// Stand-in for a Bukkit server, which is not rebuilt: it loads the plug-ins, keeps the online players,
// the worlds, the commands and the listeners, and runs a console read from standard input. It prints
// each message that a player or the console receives and each effect on the game, instead of playing.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	/** Every line printed, in order. */
	public final List<String> out = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<ClassLoader> loaders = new ArrayList<>();
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			print("[console] " + message);
		}
	};

	public Server() {
		Bukkit.server = this;
		worlds.put("world", new World("world"));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;) {
			server.console(line);
		}
	}

	public void print(String line) {
		out.add(line);
		System.out.println(line);
	}

	/** Loads the plug-in whose plugin.yml the class loader holds, and enables it. */
	public void load(ClassLoader loader) throws Exception {
		loaders.add(loader);
		enable(loader);
	}

	@SuppressWarnings("unchecked")
	private void enable(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for(Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			PluginCommand command = new PluginCommand(entry.getKey());
			commands.put(entry.getKey().toLowerCase(), command);
			Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
			for(Object alias : aliases instanceof List ? (List<Object>) aliases : Collections.singletonList(aliases)) {
				if(alias != null) {
					commands.put(alias.toString().toLowerCase(), command);
				}
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugins.put((String) description.get("name"), plugin);
		plugin.onEnable();
	}

	/** Disables the plug-ins, forgets their commands and listeners, and loads them again. */
	public void reload() {
		for(JavaPlugin plugin : plugins.values()) {
			plugin.onDisable();
		}
		plugins.clear();
		commands.clear();
		pluginManager.clear();
		try {
			for(ClassLoader loader : loaders) {
				enable(loader);
			}
		} catch(Exception e) {
			throw new IllegalStateException("reload failed", e);
		}
	}

	/** Runs one console line: join, quit, op, perm, tp, a player's command line, or the console's own. */
	public void console(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch(words[0]) {
			case "join":
				Player joining = new Player(words[1], new Location(getWorld("world"), 0, 64, 0));
				players.put(words[1].toLowerCase(), joining);
				PlayerJoinEvent join = new PlayerJoinEvent(joining, "§e" + words[1] + " joined the game");
				pluginManager.callEvent(join);
				announce(join.getJoinMessage());
				break;
			case "quit":
				PlayerQuitEvent quit = new PlayerQuitEvent(getPlayer(words[1]), "§e" + words[1] + " left the game");
				pluginManager.callEvent(quit);
				announce(quit.getQuitMessage());
				players.remove(words[1].toLowerCase());
				break;
			case "op":
				getPlayer(words[1]).setOp(true);
				break;
			case "perm":
				getPlayer(words[1]).addPermission(words[2]);
				break;
			case "tp":
				getPlayer(words[1]).teleport(new Location(worlds.computeIfAbsent(words[2], World::new), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
						Double.parseDouble(words[5])));
				break;
			default:
				if(line.startsWith("/")) {
					dispatch(console, line);
				} else {
					Player player = getPlayer(words[0]);
					PlayerCommandPreprocessEvent typed = new PlayerCommandPreprocessEvent(player, line.substring(line.indexOf('/')));
					pluginManager.callEvent(typed);
					if(!typed.isCancelled()) {
						dispatch(player, typed.getMessage());
					}
				}
			}
		} catch(Exception e) {
			print("Error in '" + line + "': " + (e.getCause() == null ? e : e.getCause()));
		}
	}

	private void announce(String message) {
		if(message != null && !message.isEmpty()) {
			broadcastMessage(message);
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" ");
		String label = words[0].toLowerCase();
		PluginCommand command = getPluginCommand(label);
		if(command != null) {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} else if(label.equals("plugins") || label.equals("pl") || label.equals("plugin")) {
			// Any sender gets the list here, while Bukkit's plugins command first checks the
			// bukkit.command.plugins permission.
			sender.sendMessage("Plugins (" + plugins.size() + "): " + String.join(", ", plugins.keySet()));
		} else {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	/**
	 * Only a whole name matches here, ignoring case. Bukkit's getPlayer also accepts the start of
	 * an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/** Gives a loaded world, or null: "world" is loaded at the start, and tp loads the world it names. */
	public World getWorld(String name) {
		return worlds.get(name);
	}

	/**
	 * Returns nothing and reaches every player. Bukkit's returns how many received it and sends
	 * only to holders of bukkit.broadcast.user.
	 */
	public void broadcastMessage(String message) {
		for(Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}
}
