// Bukkit stand-in: a world that keeps a block type per position.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {

	/** Block types by block-aligned location; a position that is not here holds air. */
	public final Map<Location, Material> blocks = new HashMap<Location, Material>();

	public void playEffect(Location location, Effect effect, int data) {
	}
}
