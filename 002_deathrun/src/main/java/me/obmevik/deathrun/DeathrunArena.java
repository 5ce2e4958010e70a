/*
 * Runs a deathrun arena: once the match starts, every player move schedules a delayed check of the
 * block under the player. A block that is neither air nor excluded becomes air and is remembered
 * with its material, while water fires a death event for that player. Fall damage is cancelled,
 * and void or lava damage also fires a death event. On finish, the task id stored last in task1 is
 * cancelled, and 40 ticks later every remembered block is restored from the shared static map.
 */
package me.obmevik.deathrun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mc.alk.arena.objects.arenas.Arena;
import mc.alk.arena.objects.events.ArenaEventHandler;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class DeathrunArena extends Arena {

	/**
	 * Static, so shared by every arena instance; keys are block locations and values the material
	 * regenLayers puts back.
	 */
	static Map<Location, Material> locations = new HashMap<Location, Material>();
	int task1, task2;
	/**
	 * Delay in server ticks before the block under a moving player is checked; at the standard 20
	 * ticks per second this is one second.
	 */
	static int delay = 20;
	// Block type ids that are never removed from under a player
	static Integer[] ExcludedBlocks = { 63, 68, 54, 130, 146 };
	static List<Integer> BlockIDs = Arrays.asList(ExcludedBlocks);

	/**
	 * Set true in onStart and false in onOpen; moves schedule block checks only while it is true.
	 */
	boolean timer;


	public void onOpen() {
		timer = false;
	}

	@Override
	public void onStart() {
		timer = true;

	}

	public void onFinish() {
		Bukkit.getScheduler().cancelTask(task1);
		task2 = Bukkit.getScheduler().scheduleSyncDelayedTask(Deathrun.getSelf(), new Runnable() {
			@Override
			public void run() {
				regenLayers();
				Bukkit.getScheduler().cancelTask(task2);
			}
		}, 40);
	}

	@ArenaEventHandler(suppressCastWarnings = true)
	public void onPlayerMove(PlayerMoveEvent event) {
		final Player player = event.getPlayer();
		Location loc = event.getPlayer().getLocation();
		// One block below the player's feet, e.g. y 64.0 gives 63.0, which is the block being
		// stood on.
		final Location newloc = new Location(loc.getWorld(), loc.getX(), loc.getY() - 1, loc.getZ());
		if (timer) {
			// After the delay, the block the player stood on is removed (or the player dies in water)
			task1 = Bukkit.getScheduler().scheduleSyncDelayedTask(Deathrun.getSelf(), new Runnable() {
				@Override
				public void run() {
					if (newloc.getBlock().getType() == Material.WATER) {
						PlayerDeathEvent ede = new PlayerDeathEvent(player, new ArrayList<ItemStack>(), 0, "");
						Bukkit.getPluginManager().callEvent(ede);
					} else if (newloc.getBlock().getType() != Material.AIR && !BlockIDs.contains(newloc.getBlock().getTypeId())) {

						Material material = newloc.getBlock().getType();
						newloc.getBlock().setType(Material.AIR);
						World world = newloc.getWorld();
						world.playEffect(newloc, Effect.MOBSPAWNER_FLAMES, 5);
						// Keyed by the block's own location rather than newloc, so the restore
						// targets that exact block.
						locations.put(newloc.getBlock().getLocation(), material);
						player.setFoodLevel(20);
					}
				}
			}, delay);
		}
	}

	@ArenaEventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();

			if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
				event.setCancelled(true);
			}
			// Void and lava damage count as a death, so a death event is dispatched for the
			// player.
			if (event.getCause().equals(EntityDamageEvent.DamageCause.VOID) || event.getCause().equals(EntityDamageEvent.DamageCause.LAVA)) {
				PlayerDeathEvent ede = new PlayerDeathEvent(player, new ArrayList<ItemStack>(), 0, "");
				Bukkit.getPluginManager().callEvent(ede);
			}
		}
	}

	public static void regenLayers() {
		for (Map.Entry<Location, Material> e : locations.entrySet()) {
			Location loc = e.getKey();
			Material block = e.getValue();

			loc.getBlock().setType(block);
		}
	}

}
