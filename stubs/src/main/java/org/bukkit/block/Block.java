// Bukkit stand-in: one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

	private final Location location;

	public Block(Location location) {
		this.location = location;
	}

	public Material getType() {
		Material type = location.getWorld().blocks.get(location);
		return type == null ? Material.AIR : type;
	}

	public int getTypeId() {
		return getType().getId();
	}

	/**
	 * Only stores the type, unlike Bukkit, which also applies physics updates.
	 */
	public void setType(Material type) {
		location.getWorld().blocks.put(location.clone(), type);
	}

	public Location getLocation() {
		return location.clone();
	}
}
