// BattleArena stand-in: a player in a match.
package mc.alk.arena.objects;

import org.bukkit.entity.Player;

public class ArenaPlayer {

	private final Player player;

	public ArenaPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
