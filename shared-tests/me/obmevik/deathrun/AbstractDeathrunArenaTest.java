/*
 * Shared tests that each DeathrunArenaTest runs against DeathrunArena. setUp starts a fresh stub
 * server, which enables the plug-in from plugin.yml, then creates a Deathrun arena and opens its
 * match with players a and b. Helpers place floor blocks at y 0, pass scheduler ticks and fire
 * events through the plugin manager. The tests check timed floor removal, water deaths, damage
 * causes and the floor's return after finish.
 */
package me.obmevik.deathrun;

import static org.junit.Assert.*;

import mc.alk.arena.BattleArena;
import mc.alk.arena.competition.Match;
import mc.alk.arena.objects.arenas.Arena;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

/**
 * The tests that every part runs through its own DeathrunArenaTest, against that part's code.
 */
public abstract class AbstractDeathrunArenaTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets a fresh world and players
	 * standing at x 50 and 60.
	 */
	World world = new World();
	Player a = new Player("a", at(50));
	Player b = new Player("b", at(60));
	JavaPlugin plugin;
	Arena arena;
	Match match;

	@Before
	public void setUp() throws Exception {
		// A new server also brings an empty scheduler and listener list, so tasks and listeners
		// from earlier tests are gone.
		plugin = Bukkit.startServer();
		arena = BattleArena.createArena("Deathrun");
		match = arena.getMatch();
		// Players join before open, since the match forwards events only while open and only for
		// joined players.
		match.join(a);
		match.join(b);
		match.open();
	}

	Location at(int x) {
		// The centre of block column x, one above the floor row: at(3) is (3.5, 1, 0.5).
		return new Location(world, x + 0.5, 1, 0.5);
	}

	Block block(int x, Material type) {
		Block block = new Location(world, x, 0, 0).getBlock();
		block.setType(type);
		return block;
	}

	void tick(int ticks) {
		Bukkit.getScheduler().runTicks(ticks);
	}

	/** Moves over x and on, so that 003's anti-camping timer leaves that block to the move check. */
	void pass(Player p, int x) {
		p.move(at(x));
		p.move(at(50));
	}

	boolean alive(Player p) {
		// Compares by identity, because the match keys its players by the Player object.
		return match.getAlivePlayers().stream().anyMatch(ap -> ap.getPlayer() == p);
	}

	Event call(Event event) {
		Bukkit.getPluginManager().callEvent(event);
		// Returns the same event so a test can read isCancelled after every listener has run.
		return event;
	}

	@Test
	public void start() {
		assertSame(plugin, Deathrun.getSelf());
		assertTrue(arena instanceof DeathrunArena);
	}

	@Test
	public void floorDisappearsAfterTheDelayOnceStarted() {
		Block stone = block(0, Material.STONE);
		Block chest = block(2, Material.CHEST);
		// Before start, standing on stone for a full delay must remove nothing.
		a.move(at(0));
		tick(20);
		assertEquals(Material.STONE, stone.getType());
		match.start();
		tick(1);
		pass(a, 0);
		pass(b, 2);
		// 19 ticks after the pass the stone is still there; at 20, Defaults.delay, it turns to air
		// and locations records STONE at its position.
		tick(19);
		assertEquals(Material.STONE, stone.getType());
		tick(1);
		assertEquals(Material.AIR, stone.getType());
		assertEquals(Material.STONE, DeathrunArena.locations.get(stone.getLocation()));
		// The Player stub starts food at 0, so 20 shows that the arena set it.
		assertEquals(20, a.getFoodLevel());
		assertEquals(Material.CHEST, chest.getType());
	}

	@Test
	public void waterKills() {
		block(0, Material.WATER);
		// With c joined, two players remain alive after a dies.
		match.join(new Player("c", at(70)));
		match.start();
		tick(1);
		pass(a, 0);
		tick(20);
		assertFalse(alive(a));
	}

	@Test
	public void fallIsCancelledVoidAndLavaKill() {
		match.start();
		// FALL damage is cancelled and a survives; VOID and LAVA must take a and b out.
		assertTrue(call(new EntityDamageEvent(a, DamageCause.FALL)).isCancelled());
		assertTrue(alive(a));
		call(new EntityDamageEvent(a, DamageCause.VOID));
		call(new EntityDamageEvent(b, DamageCause.LAVA));
		assertFalse(alive(a) || alive(b));
	}

	@Test
	public void finishCancelsTheCheckAndRestoresTheFloor() {
		Block dirt = block(0, Material.DIRT);
		Block stone = block(2, Material.STONE);
		Block last = block(4, Material.STONE);
		match.start();
		tick(1);
		pass(a, 0);
		pass(b, 2);
		tick(20);
		// a steps on block 4 just before finish; it must still be stone after 39 ticks, so the
		// pending check does not run.
		a.move(at(4));
		match.finish();
		// The removed floor returns at tick 40 after finish, not before.
		tick(39);
		assertEquals(Material.STONE, last.getType());
		assertEquals(Material.AIR, dirt.getType());
		tick(1);
		assertEquals(Material.DIRT, dirt.getType());
		assertEquals(Material.STONE, stone.getType());
	}
}
