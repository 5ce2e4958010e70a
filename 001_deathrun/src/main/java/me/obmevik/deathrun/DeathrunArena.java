/*
 * Runs a Deathrun match in which blocks vanish a moment after players step on them. Each move
 * schedules a delayed task that turns the block below into air and records its old material in the
 * shared map, or fires a death event if that block is water. onFinish later calls regenLayers to
 * put the recorded blocks back. Players may fly from the start so that the toggle-flight handler
 * can turn a jump press into an upward boost. Fall damage is cancelled, while void and lava damage
 * fire a death event.
 */
package me.obmevik.deathrun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mc.alk.arena.objects.ArenaPlayer;
import mc.alk.arena.objects.arenas.Arena;
import mc.alk.arena.objects.events.ArenaEventHandler;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class DeathrunArena extends Arena {

	/**
	 * Static, so every arena instance shares it. A block that has already vanished is air and is
	 * never recorded again, so its stored material stays the original one.
	 */
	static Map<Location, Material> locations = new HashMap<Location, Material>();
	/**
	 * Holds the id of the latest move task only, because each move replaces it.
	 */
	int task1;
	int task2;
	/**
	 * Block type ids that never vanish when stepped on.
	 */
	static Integer[] ExcludedBlocks = {
		63, //sign post
		68, //wall sign
		54, //chest
		130, //Ender Chest
		146 //Trapped Chest
	};
	static List<Integer> BlockIDs = Arrays.asList(ExcludedBlocks);
    /**
     * Gates the move handler: it is false after onOpen and true from onStart.
     */
    boolean timer;

	public void onOpen() {
		timer = false;
	}

	public void onStart() {
		timer = true;
		for (ArenaPlayer ap : getArenaPlayer()) {
			// Allowing flight makes a mid-air jump press fire PlayerToggleFlightEvent, which
			// DoubleJump handles.
			ap.getPlayer().setAllowFlight(true);
		}
	}

	public void onFinish() {
        Bukkit.getScheduler().cancelTask(this.task1);
        // Waits 40 ticks, two seconds at the normal 20 ticks per second, before restoring blocks.
        this.task2 = Bukkit.getScheduler().scheduleSyncDelayedTask(Deathrun.getSelf(), new Runnable() {
        	public void run() {
                DeathrunArena.regenLayers();
                Bukkit.getScheduler().cancelTask(task2);
            }
        }, 40);
	}

    @ArenaEventHandler(suppressCastWarnings=true)
    public void onPlayerMove(PlayerMoveEvent event) {
        final Player player = event.getPlayer();
        final Location loc = event.getPlayer().getLocation();
        // The block directly under the feet: a player at Y 65.0 checks Y 64.
        final Location newloc = new Location(loc.getWorld(), loc.getX(), loc.getY() - 1, loc.getZ());
		if (this.timer) {
			// The block is read when the task runs, Defaults.delay ticks after the move, not at
			// the time of the move.
			this.task1 = Bukkit.getScheduler().scheduleSyncDelayedTask(Deathrun.getSelf(), new Runnable() {

				@Override
				public void run() {
					if (newloc.getBlock().getType() == Material.WATER) {
						// Water counts as a death, so the event is fired with no drops and zero
						// experience.
						final PlayerDeathEvent ede = new PlayerDeathEvent(player, new ArrayList<ItemStack>(), 0, "");
						Bukkit.getPluginManager().callEvent(ede);
						player.setAllowFlight(false);
					} else if ((newloc.getBlock().getType() != Material.AIR) && (!BlockIDs.contains(newloc.getBlock().getTypeId()))) {
						final Material material = newloc.getBlock().getType();
						newloc.getBlock().setType(Material.AIR);
						World world = newloc.getWorld();
						world.playEffect(newloc, Effect.MOBSPAWNER_FLAMES, 5);
						// Block locations have whole-number coordinates, so each block maps to a
						// single key.
						DeathrunArena.locations.put(newloc.getBlock().getLocation(), material);
						player.setFoodLevel(20);
					}
					// Once only one player is alive, that player loses flight and with it the
					// boost.
					if (getArenaPlayer().size() == 1)
						player.setAllowFlight(false);
				}
			}, Defaults.delay);
		}
    }

    @ArenaEventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
                event.setCancelled(true);
            }

            // Void and lava end the run at once instead of waiting for health to run out.
            if ((event.getCause().equals(EntityDamageEvent.DamageCause.VOID)) || (event.getCause().equals(EntityDamageEvent.DamageCause.LAVA))) {
                PlayerDeathEvent ede = new PlayerDeathEvent(player, new ArrayList<ItemStack>(), 0, "");
                Bukkit.getPluginManager().callEvent(ede);
                player.setAllowFlight(false);
            }
        }
    }

	@ArenaEventHandler
	public void DoubleJump(PlayerToggleFlightEvent event) {
		Player p = event.getPlayer();
		// isFlying is true when the player tries to start flying, which here means a jump press in
		// mid-air.
		if (event.isFlying() && p.getGameMode() != GameMode.CREATIVE && Defaults.doubleJumpEnabled) {
			// Adds Defaults.power, 0.4 by default, to the player's current upward speed.
			p.setVelocity(p.getVelocity().add(new Vector(0D, Defaults.power, 0D)));
			p.playSound(p.getLocation(), Sound.IRONGOLEM_THROW, 10.0F, -10.0F);
		}
		// Cancelled in every case, so the player never actually flies.
		event.setCancelled(true);
	}

	/**
	 * Restores each recorded block to its stored material, and the entries stay in the map.
	 */
	public static void regenLayers() {
		for (Map.Entry<Location, Material> e : locations.entrySet()) {
			final Location loc = e.getKey();
			final Material block = e.getValue();
			loc.getBlock().setType(block);
		}
	}

	/**
	 * Returns only players still alive, so eliminated players are left out of the flight setup and
	 * the size check.
	 */
	public Collection<ArenaPlayer> getArenaPlayer() {
		return getMatch().getAlivePlayers();
	}
}
