/*
 * Static tuning values: move delay in ticks, boost strength, double-jump switch.
 */
package me.obmevik.deathrun;

public class Defaults {

	static int delay = 20;
	static double power = 0.4;
	static boolean doubleJumpEnabled = true;

}
