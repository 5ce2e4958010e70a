/*
 * Extends the shared flight tests with further checks. They cover the double jump's direction, its
 * once-per-match limit and its VIP-only setting, and that water does not kill a dead player. They
 * also cover the anti-camping timer, which every Defaults.delay ticks removes the block under a
 * standing player's footprint but spares chests and water.
 */
package me.obmevik.deathrun;

import static org.junit.Assert.*;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.util.Vector;
import org.junit.Test;

public class DeathrunArenaTest extends AbstractFlightTest {

	@Test
	public void deadPlayerGetsNoWaterDeath() {
		block(0, Material.WATER);
		// With health 0 the Player stub reports isDead, so passing over water must leave b counted
		// as alive.
		b.setHealth(0);
		match.start();
		tick(1);
		pass(b, 0);
		tick(20);
		assertTrue(alive(b));
	}

	@Test
	@Override
	public void finishCancelsTheCheckAndRestoresTheFloor() {
		super.finishCancelsTheCheckAndRestoresTheFloor();
		assertTrue(DeathrunArena.locations.isEmpty());
	}

	@Test
	public void doubleJumpThrowsAlongTheLookInSurvivalOnly() {
		match.start();
		assertTrue(a.getAllowFlight() && b.getAllowFlight());
		b.setGameMode(GameMode.CREATIVE);
		// Yaw -90 gives the direction (1, 0, ~6e-17) in the Location stub, hence the 1e-9
		// tolerance; with power 2 the throw must be (2, 0.8, 0).
		a.move(new Location(world, 50.5, 1, 0.5, -90, 0));
		assertTrue(call(new PlayerToggleFlightEvent(a, true)).isCancelled());
		assertTrue(call(new PlayerToggleFlightEvent(b, true)).isCancelled());
		Vector v = a.getVelocity();
		assertEquals(Defaults.power, v.getX(), 1e-9);
		assertEquals(Defaults.power * 0.4, v.getY(), 1e-9);
		assertEquals(0, v.getZ(), 1e-9);
		assertEquals(0, b.getVelocity().getY(), 0);
	}

	@Test
	public void oneJumpPerMatch() {
		match.start();
		call(new PlayerToggleFlightEvent(a, true));
		assertFalse(a.getAllowFlight());
		// Velocity is reset so that a second jump, if it were granted, would show as a nonzero Y.
		a.setVelocity(new Vector(0, 0, 0));
		call(new PlayerToggleFlightEvent(a, true));
		assertEquals(0, a.getVelocity().getY(), 0);
		// A new match after finish and open must give the jump back.
		match.finish();
		match.open();
		match.start();
		call(new PlayerToggleFlightEvent(a, true));
		assertEquals(Defaults.power * 0.4, a.getVelocity().getY(), 1e-9);
	}

	@Test
	public void onlyVipJumpsWhenSet() {
		b.addPermission("arena.vip.deathrun");
		match.start();
		// Set only inside try/finally because Defaults is static and would otherwise leak into
		// later tests.
		Defaults.onlyVIP = true;
		try {
			call(new PlayerToggleFlightEvent(a, true));
			call(new PlayerToggleFlightEvent(b, true));
		} finally {
			Defaults.onlyVIP = false;
		}
		assertFalse(a.getAllowFlight());
		assertEquals(0, a.getVelocity().getY(), 0);
		assertEquals(Defaults.power * 0.4, b.getVelocity().getY(), 1e-9);
	}

	@Test
	public void campersLoseTheBlockUnderTheirFootprint() {
		Block edge = block(11, Material.STONE);
		// x 10.8 lies in block 10, yet block 11 must go, so the check covers the footprint where
		// it reaches past x 11.
		match.join(new Player("c", new Location(world, 10.8, 1, 0.5)));
		match.start();
		// Nothing is removed at tick 19; at tick 20, which is Defaults.delay, the block is gone.
		tick(19);
		assertEquals(Material.STONE, edge.getType());
		tick(1);
		assertEquals(Material.AIR, edge.getType());
		// The check repeats: a block put back is removed again one delay later.
		edge.setType(Material.STONE);
		tick(20);
		assertEquals(Material.AIR, edge.getType());
	}

	@Test
	public void campersKeepChestsAndWater() {
		Block chest = block(11, Material.CHEST);
		Block water = block(21, Material.WATER);
		// c stands right on the chest and d on the water, yet both blocks must remain after one
		// check.
		match.join(new Player("c", new Location(world, 11.5, 1, 0.5)));
		match.join(new Player("d", new Location(world, 21.5, 1, 0.5)));
		match.start();
		tick(20);
		assertEquals(Material.CHEST, chest.getType());
		assertEquals(Material.WATER, water.getType());
	}
}
