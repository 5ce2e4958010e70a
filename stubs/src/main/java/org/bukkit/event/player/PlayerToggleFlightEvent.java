// Bukkit stand-in: a player allowed to fly toggles flight.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerToggleFlightEvent extends Event {

	private final boolean flying;

	public PlayerToggleFlightEvent(Player player, boolean flying) {
		super(player);
		this.flying = flying;
	}

	public Player getPlayer() {
		return (Player) getEntity();
	}

	public boolean isFlying() {
		return flying;
	}
}
