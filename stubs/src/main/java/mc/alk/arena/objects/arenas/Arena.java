// BattleArena stand-in: an arena, told by its match when it opens, starts and finishes.
package mc.alk.arena.objects.arenas;

import mc.alk.arena.competition.Match;

public class Arena {

	private final Match match = new Match(this);

	public Match getMatch() {
		return match;
	}

	public void onOpen() {
	}

	public void onStart() {
	}

	public void onFinish() {
	}
}
