// Bukkit stand-in: an event about one entity, which a handler may cancel.
package org.bukkit.event;

public abstract class Event {

	private final Object entity;
	private boolean cancelled;

	protected Event(Object entity) {
		this.entity = entity;
	}

	public Object getEntity() {
		return entity;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
