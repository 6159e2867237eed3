/*
 * Converts the Steam player inside ClipOfTheDayQuery between JSON and ClipOfTheDayQuery.Steam;
 * both steamid and personaname are nullable strings.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery

/**
 * Response Adapter for SteamPlayer
 */
object SteamPlayerAdapter : com.apollographql.apollo3.api.Adapter<ClipOfTheDayQuery.Steam> {
    /**
     * The order here sets the indices fromJson matches on, steamid 0 and personaname 1, and toJson
     * writes the keys in the same order.
     */
    val RESPONSE_NAMES = listOf("steamid", "personaname")

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: ClipOfTheDayQuery.Steam
    ) {
        writer.name("steamid")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.steamid
        )
        writer.name("personaname")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.personaname
        )
    }

    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): ClipOfTheDayQuery.Steam {
        // Both locals stay null unless their key appears, so {"personaname":"x"} gives
        // Steam(steamid = null, personaname = "x").
        var steamid: String? = null
        var personaname: String? = null
        // The loop stops at the first selectName result outside 0..1, which is how the end of the
        // object is detected.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> steamid = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> personaname = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }
        return ClipOfTheDayQuery.Steam(
            steamid = steamid,
            personaname = personaname
        )
    }
}
