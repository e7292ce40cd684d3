/*
 * Drives the plug-in end to end through console lines and checks exact printed output, world time
 * and weather, player positions and the warps file on disk. Before each test the warps file and
 * the static vanish list are emptied, a fresh Server is built, the plug-in is loaded from the test
 * classpath, and alice and bob join. Lines are either server actions (join, quit, op, perm, tp),
 * "<player> /command" or "/command" for the console. run returns only the lines printed during
 * that call. Every message line starts with "[receiver] ", so the assertions also show who got it.
 */
package de.daldatix.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import de.daldatix.cmds.Vanish;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads the plug-in from plugin.yml into the stand-in server, as the server does, and types its
 * commands as players and as the console.
 */
class MainTest {

	/**
	 * Relative to the working directory and shared by all tests. The tests read it back to see
	 * what the warp commands stored.
	 */
	private static final File WARPS = new File("plugins/Warp", "warps.yml");

	private Server server;
	private World world;

	@BeforeEach
	void start() throws Exception {
		// Keeps warps from earlier tests out. delete only returns false when there is no file.
		WARPS.delete();
		// A new server starts with no one vanished; the list is static and outlives the last test's server.
		Vanish.vanish.clear();
		// The constructor makes itself the server that Bukkit's static calls reach, so the plug-in
		// loaded next talks to this instance.
		server = new Server();
		server.load(getClass().getClassLoader());
		// Exists from the constructor with time 0, which the refusal tests assert stays unchanged.
		world = server.getWorld("world");
		// Both join at world 0 64 0. That is why a failed warp leaves alice at y 64.
		run("join alice", "join bob");
	}

	/** Runs the console lines and gives what they printed. */
	private List<String> run(String... lines) {
		// Slicing from the size before the call keeps only this call's lines. For example, out
		// holds 5 lines and the commands print 3, so subList(5, 8) gives those 3.
		int from = server.out.size();
		for(String line : lines) {
			server.console(line);
		}
		// Copied because a subList view fails once out grows, and some tests add to the result.
		return new ArrayList<>(server.out.subList(from, server.out.size()));
	}

	private static void assertPrinted(List<String> printed, String line) {
		assertTrue(printed.contains(line), () -> line + " not in " + printed);
	}

	private static void assertCount(int count, List<String> printed, String line) {
		assertEquals(count, Collections.frequency(printed, line), () -> line + " in " + printed);
	}

	private Player player(String name) {
		return server.getPlayer(name);
	}

	@Test
	void startRegistersEveryCommandAndAlias() {
		// As op, alice passes every permission check. An Error or Unknown command line can then
		// only mean that a label or alias did not reach an executor.
		run("op alice");
		for(String label : new String[] {"cc", "clearchat", "day", "night", "rain", "sun", "setwarp a", "warp a", "delwarp a", "warplist", "ec",
				"enderchest", "v", "vanish", "msg bob hi", "help"}) {
			for(String line : run("alice /" + label)) {
				assertFalse(line.startsWith("Error") || line.contains("Unknown command"), label + ": " + line);
			}
		}
	}

	@Test
	void clearChat() {
		run("perm alice lc.cc");
		List<String> printed = run("alice /clearchat");
		// Each of the 120 messages is a single space, hence two spaces after "[bob]". Counting
		// bob's lines shows the clear reaches players other than the one who typed it.
		assertCount(120, printed, "[bob]  ");
		assertPrinted(printed, "[bob] " + Main.prefix + "§7Der Chat wurde von §5§lalice §7geleert.");
	}

	@Test
	void day() {
		run("perm alice lc.day", "alice /day");
		assertEquals(1200, world.getTime());
	}

	@Test
	void night() {
		run("perm alice lc.night", "alice /night");
		assertEquals(16000, world.getTime());
	}

	@Test
	void rainThenSun() {
		run("perm alice lc.rain", "alice /rain");
		// /rain must set both storm and thunder, and /sun must clear both.
		assertTrue(world.hasStorm() && world.isThundering());
		run("perm alice lc.sun", "alice /sun");
		assertFalse(world.hasStorm() || world.isThundering());
	}

	@Test
	void setWarpStoresThePosition() {
		// tp loads "nether" on demand, so the warp stores a world other than the default. -3.5
		// checks that a fraction survives the round trip through YAML.
		run("perm alice lc.setwarp", "tp alice nether 5 70 -3.5", "alice /setwarp spawn");
		YamlConfiguration warps = YamlConfiguration.loadConfiguration(WARPS);
		assertEquals("nether", warps.getString("spawn.world"));
		assertEquals(5, warps.getDouble("spawn.x"));
		assertEquals(70, warps.getDouble("spawn.y"));
		assertEquals(-3.5, warps.getDouble("spawn.z"));
	}

	@Test
	void warpTeleports() {
		// The permission matches only as written, so this passes because setwarp and warp accept
		// the node lc.warp.* itself as well as their own nodes.
		run("perm alice lc.warp.*", "tp alice nether 5 70 -3.5", "alice /setwarp spawn", "tp alice world 0 0 0", "alice /warp spawn");
		assertEquals("nether", player("alice").getWorld().getName());
		assertEquals(-3.5, player("alice").getLocation().getZ());
	}

	@Test
	void delWarpRemovesIt() {
		run("perm alice lc.warp.*", "alice /setwarp spawn", "alice /setwarp home", "alice /delwarp spawn");
		YamlConfiguration warps = YamlConfiguration.loadConfiguration(WARPS);
		// A null for "spawn" means the whole section went, while home stays.
		assertNull(warps.getString("spawn"));
		assertEquals("world", warps.getString("home.world"));
	}

	@Test
	void warpListNumbersTheWarps() {
		run("perm alice lc.warp.*", "alice /setwarp spawn", "alice /setwarp home");
		List<String> printed = run("perm alice lc.warplist", "alice /warplist");
		// The perm line prints nothing, so all three lines come from /warplist. The warps are
		// numbered in the order they were saved, which makes home number 2.
		assertEquals(3, printed.size());
		assertPrinted(printed, "[alice] " + Main.prefix + "§72. §6'home'");
	}

	@Test
	void enderChestOwnAndOther() {
		run("perm alice lc.enderchest.use");
		List<String> printed = run("alice /ec");
		assertPrinted(printed, "* alice opened the ender chest of alice");
		assertPrinted(printed, "* alice hears BLOCK_ENDERCHEST_OPEN");
		// Opening another player's chest needs this separate admin node.
		run("perm alice admin.system.lc.enderchest.see.other");
		assertPrinted(run("alice /enderchest bob"), "* alice opened the ender chest of bob");
	}

	@Test
	void vanishToggles() {
		run("perm alice lc.vanish", "alice /v");
		// canSee reads bob's own hidden set, so /v must have made bob hide alice. The second
		// /vanish must show her again.
		assertFalse(player("bob").canSee(player("alice")));
		run("alice /vanish");
		assertTrue(player("bob").canSee(player("alice")));
	}

	@Test
	void msgReachesBoth() {
		List<String> printed = run("alice /msg bob hi there");
		// The words after the target are joined with single spaces, and each side gets its own
		// wording.
		assertPrinted(printed, "[alice] " + Main.prefix + "§7[§9§lDu§7] §8-> §7[§5§lbob§7] §a>§7 hi there");
		assertPrinted(printed, "[bob] " + Main.prefix + "§7[§5§lalice§7] §8-> §7[§9§lDir§7] §a>§7 hi there");
	}

	@Test
	void help() {
		assertPrinted(run("bob /help"), "[bob] " + Main.prefix + "§7melde dich im Support oder schreib,");
	}

	@Test
	void pluginListForOps() {
		assertPrinted(run("op alice", "alice /pl"), "[alice] Plugins (1): LC");
	}

	@Test
	void reloadLoadsThePluginAgain() {
		Object day = server.getPluginCommand("day");
		List<String> printed = run("perm alice admin.system.lc.rl", "alice /reload");
		assertPrinted(printed, "[bob] " + Main.prefix + "§cAlle Serverdaten werden neu geladen!");
		assertPrinted(printed, "[bob] " + Main.prefix + "§2Reload abgeschlossen!");
		// Reload rebuilds the command table from plugin.yml, so the command object is new and
		// onEnable must bind executors again, which /night then proves.
		assertNotSame(day, server.getPluginCommand("day"));
		run("perm alice lc.night", "alice /night");
		assertEquals(16000, world.getTime());
	}

	@Test
	void joinIsSilentAndHidesVanished() {
		run("perm alice lc.vanish", "alice /v");
		// No line contains "joined", so the join message was set to null or empty, which the
		// server does not announce.
		assertTrue(run("join carol").stream().noneMatch(line -> line.contains("joined")));
		// A player who joins after the vanish must also be hidden from alice.
		assertFalse(player("carol").canSee(player("alice")));
	}

	@Test
	void quitIsSilentAndEndsVanish() {
		// Quitting prints nothing at all, so the quit message is suppressed as well.
		assertEquals(Collections.emptyList(), run("quit bob"));
		run("perm alice lc.vanish", "alice /v", "quit alice");
		// After alice quits vanished and rejoins, no join hides anyone, so quitting took her off
		// the vanish list.
		assertTrue(run("join alice", "join carol").stream().noneMatch(line -> line.contains("can no longer see")));
	}

	@Test
	void withoutPermissionEachCommandIsRefused() {
		List<String> printed = run("bob /cc", "bob /day", "bob /night", "bob /rain", "bob /sun", "bob /setwarp a", "bob /warp a", "bob /delwarp a",
				"bob /warplist", "bob /ec", "bob /v");
		// Eleven commands each get the locked message once. Time stays 0 and no warps file is
		// written.
		assertCount(11, printed, "[bob] " + Main.prefix + "§7Dieser Befehl ist für dich §cgesperrt§7.");
		assertEquals(0, world.getTime());
		assertFalse(WARPS.exists());
	}

	@Test
	void theConsoleIsRefused() {
		List<String> printed = run("/cc", "/day", "/night", "/rain", "/sun", "/setwarp a", "/warp a", "/delwarp a", "/warplist", "/ec", "/v", "/msg bob hi",
				"/help");
		// All thirteen commands, msg and help included, refuse the console.
		assertCount(13, printed, "[console] " + Main.prefix + "§cDu musst ein Spieler sein!");
		assertEquals(0, world.getTime());
	}

	@Test
	void aWrongNumberOfArgumentsGetsTheSyntax() {
		List<String> printed = run("op alice", "alice /day x", "alice /night x", "alice /rain x", "alice /sun x", "alice /setwarp", "alice /warp",
				"alice /delwarp a b", "alice /warplist x", "alice /ec a b", "alice /v x", "alice /msg bob", "alice /msg");
		// Counted with startsWith because the lines continue with each command's usage. Twelve
		// wrong calls must give exactly twelve such lines.
		assertEquals(12, printed.stream().filter(line -> line.startsWith("[alice] " + Main.prefix + "§cSyntax error!")).count());
		assertEquals(0, world.getTime());
		assertFalse(WARPS.exists());
	}

	@Test
	void anUnknownWarpIsNotFound() throws Exception {
		// The world "unloaded" is never loaded, so getWorld gives null for it.
		YamlConfiguration warps = new YamlConfiguration();
		warps.set("old.world", "unloaded");
		warps.save(WARPS);
		List<String> printed = run("op alice", "alice /warp nowhere", "alice /delwarp nowhere", "alice /warp old");
		assertPrinted(printed, "[alice] " + Main.prefix + "§7Warp §5§lnowhere §cnicht §7gefunden!");
		assertPrinted(printed, "[alice] " + Main.prefix + "§7Warp §5§lold §cnicht §7gefunden!");
		// delwarp words its not-found message differently from warp.
		assertPrinted(printed, "[alice] " + Main.prefix + "§7Warp §5§lnowhere §7wurde §cnicht §7gefunden!");
		// y is still the join height, so no teleport happened.
		assertEquals(64, player("alice").getLocation().getY());
	}

	@Test
	void anotherEnderChestNeedsTheAdminPermissionAndAnOnlinePlayer() {
		List<String> printed = run("perm alice lc.enderchest.use", "alice /ec bob");
		assertPrinted(printed, "[alice] " + Main.prefix + "§7Dieser Befehl ist für dich §cgesperrt§7.");
		// As op, alice passes the admin check, so only carol being offline can stop this one.
		printed.addAll(run("op alice", "alice /ec carol"));
		assertPrinted(printed, "[alice] " + Main.prefix + "§cDieser spieler ist zurzeit nicht Online.");
		assertTrue(printed.stream().noneMatch(line -> line.contains("opened")));
	}

	@Test
	void msgToAnOfflinePlayer() {
		// The offline notice followed by "/msg" means onCommand returned false, and the usage "/"
		// plus the name was sent.
		assertEquals(Arrays.asList("[alice] " + Main.prefix + "§cDieser spieler ist zurzeit nicht Online.", "[alice] /msg"), run("alice /msg carol hi"));
	}

	@Test
	void vanishSeeKeepsSeeing() {
		run("perm bob lc.vanish.see", "op alice", "alice /v");
		assertTrue(player("bob").canSee(player("alice")));
	}

	@Test
	void pluginListAndReloadWithoutRights() {
		Object day = server.getPluginCommand("day");
		List<String> printed = run("bob /plugins", "bob /rl");
		// Dispatch would print "Plugins (1): LC", so for a non-op a listener answered the typed
		// command and cancelled it.
		assertPrinted(printed, "[bob] Plugins (0): §6CPU: §4Die Plugins konnten nicht geladen werden!");
		assertFalse(printed.contains("[bob] Plugins (1): LC"));
		assertTrue(printed.stream().noneMatch(line -> line.contains("Serverdaten")));
		// The same command object means no reload ran for a player without rights.
		assertSame(day, server.getPluginCommand("day"));
	}
}
