// Bukkit stand-in: an item stack, such as a dead player's drops.
package org.bukkit.inventory;

public class ItemStack {
}
