// Bukkit stand-in: a sound, which only a client plays.
package org.bukkit;

public enum Sound {
	IRONGOLEM_THROW
}
