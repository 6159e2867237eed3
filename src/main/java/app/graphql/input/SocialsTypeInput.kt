/*
 * Groups one optional value per social platform into a single GraphQL input.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

data class SocialsTypeInput(
    val youtube: Optional<String?>,
    val twitch: Optional<String?>,
    val tiktok: Optional<String?>,
    val twitter: Optional<String?>,
    val instagram: Optional<String?>,
    val steam: Optional<String?>
) {
    /**
     * Starts with all six fields absent, so only fields later set with copy are serialized;
     * Present(null) would send an explicit null instead.
     */
    constructor() : this(
        Optional.Absent,
        Optional.Absent,
        Optional.Absent,
        Optional.Absent,
        Optional.Absent,
        Optional.Absent
    )
}
