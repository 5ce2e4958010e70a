// Plays the server's part for the Deathrun part on the classpath: loads it through its plugin.yml,
// runs one match on a small floor and prints what happened.
import mc.alk.arena.BattleArena;
import mc.alk.arena.competition.Match;
import mc.alk.arena.objects.ArenaPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.util.Vector;

public class Example {

	public static void main(String[] args) throws Exception {
		// Must come first: it creates the scheduler and plugin manager and enables the plug-in,
		// which registers the Deathrun type that createArena looks up.
		Bukkit.startServer();
		World world = new World();
		// The floor lies at y 0, with stone at x 0 to 3, a chest at 4 and water at 6; players
		// stand at y 1 above it.
		for (int x = 0; x < 4; x++) {
			new Location(world, x, 0, 0).getBlock().setType(Material.STONE);
		}
		Block chest = new Location(world, 4, 0, 0).getBlock();
		chest.setType(Material.CHEST);
		new Location(world, 6, 0, 0).getBlock().setType(Material.WATER);
		// Block reads the world's map on each call, so this handle sees later changes to x 1.
		Block stone = new Location(world, 1, 0, 0).getBlock();

		Match match = BattleArena.createArena("Deathrun").getMatch();
		Player alex = new Player("Alex", new Location(world, 0.5, 1, 0.5, -90, 0));
		Player sam = new Player("Sam", new Location(world, 3.5, 1, 0.5));
		match.join(alex);
		match.join(sam);
		// Joining comes before open, because Match.onEvent forwards events only while open and
		// only for joined players.
		match.open();
		match.start();
		// One tick passes after start before anyone moves, as in the shared tests.
		Bukkit.getScheduler().runTicks(1);
		alex.move(new Location(world, 1.5, 1, 0.5, -90, 0));
		sam.move(new Location(world, 4.5, 1, 0.5));
		sam.move(new Location(world, 6.5, 1, 0.5));
		sam.move(new Location(world, 7.5, 1, 0.5));
		System.out.println("Alex walks over stone, Sam over the chest and the water");
		// Defaults.delay is 20 ticks, so the block under Alex's step is due now.
		Bukkit.getScheduler().runTicks(20);
		System.out.println("after the delay, the block Alex stepped on is " + stone.getType() + ", the chest is " + chest.getType());
		System.out.print("alive:");
		for (ArenaPlayer ap : match.getAlivePlayers()) {
			System.out.print(" " + ap.getPlayer().getName());
		}
		System.out.println();

		// Alex looks along +x (yaw -90), so with power 2 the tests expect velocity (2.0, 0.8, 0.0)
		// and flight switched off.
		Bukkit.getPluginManager().callEvent(new PlayerToggleFlightEvent(alex, true));
		Vector v = alex.getVelocity();
		System.out.printf("Alex double-jumps: velocity (%.1f, %.1f, %.1f), may fly: %b%n", v.getX(), v.getY(), v.getZ(), alex.getAllowFlight());
		match.finish();
		// The shared tests see the floor return 40 ticks after finish, not 39.
		Bukkit.getScheduler().runTicks(40);
		System.out.println("40 ticks after the finish, the block is " + stone.getType() + " again");
	}
}
