// Stand-in for the Bukkit API: a world keeps its time and weather and prints each change.
package org.bukkit;

public class World {

	private final String name;
	private long time;
	private boolean storm, thundering;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	/**
	 * Stores any value as given, while Bukkit keeps the time within a day, 0 to 23999.
	 */
	public void setTime(long time) {
		this.time = time;
		Bukkit.getServer().print("* " + name + " time " + time);
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
		Bukkit.getServer().print("* " + name + " storm " + storm);
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
		Bukkit.getServer().print("* " + name + " thunder " + thundering);
	}
}
