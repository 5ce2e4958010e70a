/*
 * Runs a deathrun match in which blocks vanish shortly after players stand on them and are
 * restored once the match ends. onStart lets players fly and starts a repeating task that removes
 * the block under each alive player, while every move event schedules a delayed check that removes
 * a block, refills food, or raises a death event on water. Each removed block's original material
 * goes into a static map, which onFinish replays 40 ticks later before clearing it. Flight toggles
 * are turned into a double jump, and playerlist limits each player to one jump unless infinite
 * jumps are on.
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
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;

public class DeathrunArena extends Arena {

	/**
	 * Static, so every arena instance shares it; keys are block-aligned locations and values are
	 * the material each block had before it was removed.
	 */
	static Map<Location, Material> locations = new HashMap<Location, Material>();
	/**
	 * Holds only the most recently scheduled move task, so cancelling it in onFinish stops that
	 * one task alone.
	 */
	int task1, task2;
	int campTimer;
	// Block type ids that never disappear when stepped on
	static Integer[] ExcludedBlocks = new Integer[]{63, 68, 54, 130, 146};
	static List<Integer> BlockIDs = Arrays.asList(ExcludedBlocks);

	/**
	 * Names of players who have used their double jump; it is cleared in onFinish.
	 */
	ArrayList<String> playerlist = new ArrayList<String>();
	boolean timer;

	@Override
	public void onOpen(){
		timer = false;
	}

	@Override
	public void onStart() {
		timer = true;
		startIslandTimers();

		for(ArenaPlayer ap : getArenaPlayer()){
			ap.getPlayer().setAllowFlight(true);
		}
	}

	@Override
	public void onFinish() {
		Bukkit.getScheduler().cancelTask(task1);
		Bukkit.getScheduler().cancelTask(campTimer);
		playerlist.clear();

		// Blocks are restored and the map is emptied only after this delay, so the next match
		// starts with no stale entries.
		task2 = Bukkit.getScheduler().scheduleSyncDelayedTask(Deathrun.getSelf(), new Runnable() {
			@Override
			public void run() {
				regenLayers();
				locations.clear();
				Bukkit.getScheduler().cancelTask(task2);
			}
		}, 40L);
	}

	private void startIslandTimers() {
		campTimer = Bukkit.getScheduler().scheduleSyncRepeatingTask(Deathrun.getSelf(), new Runnable() {
			@Override
			public void run() {
				Collection<ArenaPlayer> players = getMatch().getAlivePlayers();
				for (ArenaPlayer ap : players) {
					Location l;
					Location ploc = ap.getPlayer().getLocation();
					// Lowers the copy by one block so the probe reads the block under the player's
					// feet.
					ploc.setY(ploc.getY() -1);
					l = getPlayerStandOnBlockLocation(ploc);
					// Air, water and the excluded ids never disappear.
					if (l.getBlock().getType() != Material.AIR && l.getBlock().getType() != Material.WATER && !BlockIDs.contains(l.getBlock().getTypeId())) {
						blockDisappear(l);
					}
				}
			}
		}, Defaults.delay, Defaults.delay);
	}

	// Checks the corners of the player's footprint for a solid block to stand on
	private Location getPlayerStandOnBlockLocation(Location locationUnderPlayer) {
		// The offsets of ±0.3 test the four corners of the player's footprint, and the first
		// non-air corner wins. For a player at x=5.8 above air at block 5 with a block at 6, +0.3
		// reaches 6.1 and finds it. If all four corners are air, the original location is
		// returned.
		Location b11 = locationUnderPlayer.clone().add(0.3, 0, -0.3);
		if (b11.getBlock().getType() != Material.AIR) {
			return b11;
		}
		Location b12 = locationUnderPlayer.clone().add(-0.3, 0, -0.3);
		if (b12.getBlock().getType() != Material.AIR) {
			return b12;
		}
		Location b21 = locationUnderPlayer.clone().add(0.3, 0, 0.3);
		if (b21.getBlock().getType() != Material.AIR) {
			return b21;
		}
		Location b22 = locationUnderPlayer.clone().add(-0.3, 0, 0.3);
		if (b22.getBlock().getType() != Material.AIR) {
			return b22;
		}
		return locationUnderPlayer;
	}

	@ArenaEventHandler(suppressCastWarnings = true)
	public void onPlayerMove(final PlayerMoveEvent event){
		final Player player = event.getPlayer();
		Location loc = event.getPlayer().getLocation();
		// Computed when the event fires, so the delayed task checks the block the player was over
		// at that moment.
		final Location newloc = new Location(loc.getWorld(), loc.getX(), loc.getY()-1, loc.getZ());
		if (!timer) { return; }
		task1 = Bukkit.getScheduler().scheduleSyncDelayedTask(Deathrun.getSelf(), new Runnable() {
			@Override
			public void run() {
				// Standing above water raises a PlayerDeathEvent with no drops, zero experience
				// and an empty message.
				if ((newloc.getBlock().getType() == Material.WATER) && !player.isDead()){
					@SuppressWarnings("deprecation")
					PlayerDeathEvent ede = new PlayerDeathEvent(player, new ArrayList<ItemStack>(), 0, "");
					Bukkit.getPluginManager().callEvent(ede);
					player.setAllowFlight(false);
				} else if (!(newloc.getBlock().getType() == Material.AIR)) {
					if(!BlockIDs.contains(newloc.getBlock().getTypeId())){
						blockDisappear(newloc);
						player.setFoodLevel(20);
					}
				}

				// When only one player is left alive, this player loses flight.
				if(getArenaPlayer().size() == 1){
					player.setAllowFlight(false);
				}
			}
		}, Defaults.delay);
	}

	public void blockDisappear(Location loc){
		Material material = loc.getBlock().getType();
		loc.getBlock().setType(Material.AIR);
		World world = loc.getWorld();
		world.playEffect(loc, Effect.MOBSPAWNER_FLAMES, 5);
		// Stores the block-aligned location, so regenLayers restores whole blocks whatever the
		// fractional position was.
		locations.put(loc.getBlock().getLocation(), material);
	}

	@ArenaEventHandler
	public void onEntityDamage(EntityDamageEvent event){
		if(event.getEntity() instanceof Player){
			Player player = (Player) event.getEntity();
			if(event.getCause().equals(DamageCause.FALL)){
				event.setCancelled(true);
			}

			// Void and lava damage also raise a death event, but the damage itself is not
			// cancelled.
			if(event.getCause().equals(DamageCause.VOID) || event.getCause().equals(DamageCause.LAVA)) {
				@SuppressWarnings("deprecation")
				PlayerDeathEvent ede = new PlayerDeathEvent(player, new ArrayList<ItemStack>(), 0, "");
				Bukkit.getPluginManager().callEvent(ede);
				player.setAllowFlight(false);
			}
		}
	}

	@ArenaEventHandler
	public void DoubleJump(PlayerToggleFlightEvent event) {
		Player p = event.getPlayer();
		if(event.isFlying() && p.getGameMode() != GameMode.CREATIVE && Defaults.doubleJumpEnabled && !playerlist.contains(p.getName())) {
			if(Defaults.onlyVIP && !p.hasPermission("arena.vip.deathrun")){
				p.setAllowFlight(false);
			} else {
				// The push follows the look direction scaled by power, with the vertical part set
				// to 0.4 × power; for example, power 1.5 gives an upward speed of 0.6.
				p.setVelocity(p.getLocation().getDirection().multiply(Defaults.power).setY(Defaults.power * 0.4));
				p.playSound(p.getLocation(), Sound.IRONGOLEM_THROW, 10, -10);
				if(!Defaults.infiniteJumps){
					playerlist.add(p.getName());
					p.setAllowFlight(false);
				}
			}
		}
		// Always cancelled, so toggling flight never leaves the player actually flying.
		event.setCancelled(true);
	}

	public void regenLayers() {
		for (Map.Entry<Location, Material> e : locations.entrySet()) {
			Location loc = e.getKey();
			Material block = e.getValue();
			loc.getBlock().setType(block);
		}
	}

	public Collection<ArenaPlayer> getArenaPlayer() {
		return this.getMatch().getAlivePlayers();
	}
}
