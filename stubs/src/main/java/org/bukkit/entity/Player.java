// Bukkit stand-in: a player's state as the server keeps it.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class Player {

	private final String name;
	private Location location;
	private boolean allowFlight;
	/**
	 * Starts at 0 here; a new Bukkit player starts at 20.
	 */
	private int foodLevel;
	private Vector velocity = new Vector(0, 0, 0);
	private GameMode gameMode = GameMode.SURVIVAL;
	private final Set<String> permissions = new HashSet<String>();
	private double health = 20;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	/** Moves the player and fires the move event, as the server does. */
	public void move(Location to) {
		location = to;
		Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(this));
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public boolean isDead() {
		return health <= 0;
	}

	/**
	 * Plays nothing here; in Bukkit the sound reaches this player's client.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
}
