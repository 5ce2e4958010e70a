/*
 * Adds to the shared flight tests one check: toggling flight is cancelled in any game mode, but
 * only the survival player is thrown upward by Defaults.power.
 */
package me.obmevik.deathrun;

import static org.junit.Assert.*;

import org.bukkit.GameMode;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.junit.Test;

public class DeathrunArenaTest extends AbstractFlightTest {

	@Test
	public void doubleJumpThrowsUpInSurvivalOnly() {
		match.start();
		assertTrue(a.getAllowFlight() && b.getAllowFlight());
		b.setGameMode(GameMode.CREATIVE);
		assertTrue(call(new PlayerToggleFlightEvent(a, true)).isCancelled());
		assertTrue(call(new PlayerToggleFlightEvent(b, true)).isCancelled());
		assertEquals(Defaults.power, a.getVelocity().getY(), 0);
		assertEquals(0, b.getVelocity().getY(), 0);
	}
}
