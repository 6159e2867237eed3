package defaults

import com.eldetec.gg.allstar.GetClipCommentsQuery
import com.eldetec.gg.allstar.type.reaction

/** The reaction counts shown before a clip's counts arrive: each reaction the screen shows, at 0. */
object ReactionDefaults {
    /**
     * One zero count per known reaction, in knownValues order: FIRE, HYPE, SPICY, EXPLODE.
     */
    val counts: List<GetClipCommentsQuery.Comment?> = reaction.knownValues().map { GetClipCommentsQuery.Comment(0, it) }
}
