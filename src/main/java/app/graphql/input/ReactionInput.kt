/*
 * Builds the input for adding a reaction to a clip.
 */
package app.graphql.input

import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Optional

data class ReactionInput(val clipId: Optional<String?>, val reaction: Optional<reaction?>) {
    /**
     * Leaves both fields absent, so neither is sent until it is replaced, for example via copy.
     */
    constructor() : this(Optional.Absent, Optional.Absent)
}
