package me.obmevik.deathrun;

public class Defaults {

	/**
	 * Ticks before the block under a player is checked, and between anti-camping checks; 20 is
	 * about one second.
	 */
	static int delay = 20;
	static double power = 2;
	static boolean doubleJumpEnabled = true;
	static boolean onlyVIP = false;
	static boolean infiniteJumps = false;

}
