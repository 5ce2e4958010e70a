// Bukkit stand-in: a visual effect, which only a renderer shows.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES
}
