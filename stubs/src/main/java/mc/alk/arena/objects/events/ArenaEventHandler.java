// BattleArena stand-in: marks an arena method that takes the match's events.
package mc.alk.arena.objects.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ArenaEventHandler {

	boolean suppressCastWarnings() default false;
}
