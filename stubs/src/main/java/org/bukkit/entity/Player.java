// Stand-in for the Bukkit API: in a real server Player is an interface that the server implements;
// here one class keeps a player's state and prints what the player receives and what happens to them.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final Set<Player> hidden = new HashSet<>();
	private final Inventory enderChest = new Inventory(this);
	private boolean op;
	private Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/**
	 * A node matches only as written, and an op has every node. In Bukkit, children declared in
	 * plugin.yml are granted too, and a node whose default is false is refused even to ops.
	 */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Fires no teleport event here, unlike Bukkit.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		Bukkit.getServer().print("* " + name + " teleported to " + location.getWorld().getName() + " " + number(location.getX()) + " "
				+ number(location.getY()) + " " + number(location.getZ()));
		return true;
	}

	private static String number(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public void openInventory(Inventory inventory) {
		Bukkit.getServer().print("* " + name + " opened the ender chest of " + inventory.getHolder().getName());
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("* " + name + " hears " + sound);
	}

	public void hidePlayer(Player other) {
		// As on a real server, a player cannot hide from themselves.
		if(other != this) {
			hidden.add(other);
			Bukkit.getServer().print("* " + name + " can no longer see " + other.getName());
		}
	}

	public void showPlayer(Player other) {
		if(other != this) {
			hidden.remove(other);
			Bukkit.getServer().print("* " + name + " can see " + other.getName());
		}
	}

	public boolean canSee(Player other) {
		return !hidden.contains(other);
	}
}
