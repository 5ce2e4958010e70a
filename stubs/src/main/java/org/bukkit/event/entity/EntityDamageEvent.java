// Bukkit stand-in: an entity takes damage.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

	/**
	 * Just three causes here; Bukkit's DamageCause has many more.
	 */
	public enum DamageCause {
		FALL, VOID, LAVA
	}

	private final DamageCause cause;

	public EntityDamageEvent(Object entity, DamageCause cause) {
		super(entity);
		this.cause = cause;
	}

	public DamageCause getCause() {
		return cause;
	}
}
