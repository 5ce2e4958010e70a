package me.obmevik.deathrun;

import static org.junit.Assert.*;

import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

/**
 * The tests of the parts that give a double jump (001, 003): flight is lost by the dead and by
 * the last player standing.
 */
public abstract class AbstractFlightTest extends AbstractDeathrunArenaTest {

	@Test
	@Override
	public void waterKills() {
		super.waterKills();
		assertFalse(a.getAllowFlight());
	}

	@Test
	@Override
	public void fallIsCancelledVoidAndLavaKill() {
		super.fallIsCancelledVoidAndLavaKill();
		assertFalse(a.getAllowFlight() || b.getAllowFlight());
	}

	@Test
	public void lastPlayerStandingLosesFlight() {
		match.start();
		call(new EntityDamageEvent(a, DamageCause.VOID));
		b.move(at(1));
		tick(20);
		assertFalse(b.getAllowFlight());
	}
}
