// BattleArena stand-in: a match, which hands its arena the events about its alive players.
package mc.alk.arena.competition;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import mc.alk.arena.objects.ArenaPlayer;
import mc.alk.arena.objects.arenas.Arena;
import mc.alk.arena.objects.events.ArenaEventHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Match implements Listener {

	private final Arena arena;
	private final Map<Object, ArenaPlayer> alive = new LinkedHashMap<Object, ArenaPlayer>();
	private boolean open;

	public Match(Arena arena) {
		this.arena = arena;
		Bukkit.getPluginManager().registerEvents(this);
	}

	public void join(Player player) {
		alive.put(player, new ArenaPlayer(player));
	}

	public void open() {
		open = true;
		arena.onOpen();
	}

	public void start() {
		arena.onStart();
	}

	public void finish() {
		open = false;
		arena.onFinish();
	}

	public Collection<ArenaPlayer> getAlivePlayers() {
		return alive.values();
	}

	/** From open to finish; a death takes the player out. */
	@Override
	public void onEvent(Event event) throws Exception {
		if (!open || !alive.containsKey(event.getEntity())) {
			return;
		}
		for (Method method : arena.getClass().getMethods()) {
			if (method.isAnnotationPresent(ArenaEventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
				method.invoke(arena, event);
			}
		}
		if (event instanceof PlayerDeathEvent) {
			alive.remove(event.getEntity());
		}
	}
}
