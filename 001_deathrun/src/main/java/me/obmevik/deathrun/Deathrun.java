/*
 * On enable, keeps itself for getSelf, which gives null until then, and registers DeathrunArena as
 * competition type Deathrun.
 */
package me.obmevik.deathrun;

import mc.alk.arena.BattleArena;

import org.bukkit.plugin.java.JavaPlugin;

public class Deathrun extends JavaPlugin {

	private static Deathrun self;

	@Override
	public void onEnable() {
		self = this;
		BattleArena.registerCompetition(this, "Deathrun", DeathrunArena.class);
	}

	public static Deathrun getSelf() {
		return self;
	}
}
