// Stand-in for the Bukkit API: an inventory knows only whose it is.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class Inventory {

	private final Player holder;

	public Inventory(Player holder) {
		this.holder = holder;
	}

	public Player getHolder() {
		return holder;
	}
}
