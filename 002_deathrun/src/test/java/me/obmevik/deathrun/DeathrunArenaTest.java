/*
 * Runs the shared arena tests alone, without the flight tests.
 */
package me.obmevik.deathrun;

public class DeathrunArenaTest extends AbstractDeathrunArenaTest {
}
