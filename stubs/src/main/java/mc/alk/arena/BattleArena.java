// BattleArena stand-in: arena types by name, and arenas created from them.
package mc.alk.arena;

import java.util.HashMap;
import java.util.Map;

import mc.alk.arena.objects.arenas.Arena;

import org.bukkit.plugin.java.JavaPlugin;

public class BattleArena {

	private static final Map<String, Class<? extends Arena>> types = new HashMap<String, Class<? extends Arena>>();

	public static void registerCompetition(JavaPlugin plugin, String name, Class<? extends Arena> arenaClass) {
		types.put(name, arenaClass);
	}

	public static Arena createArena(String name) throws Exception {
		return types.get(name).getDeclaredConstructor().newInstance();
	}
}
