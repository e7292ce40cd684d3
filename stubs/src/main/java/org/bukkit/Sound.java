// Stand-in for the Bukkit API: only the sound that the plug-in plays.
package org.bukkit;

public enum Sound {
	BLOCK_ENDERCHEST_OPEN
}
