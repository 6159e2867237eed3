/*
 * Maps MeQuery.GamersClub to and from JSON as a nullable enabled flag and a nullable steamId64
 * string. fromJson matches keys through RESPONSE_NAMES until the reader yields no known name, and
 * toJson writes both keys unconditionally.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SteamLinkAdapter : Adapter<MeQuery.GamersClub> {
    val RESPONSE_NAMES = listOf("enabled", "steamId64")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.GamersClub {
        var enabled: Boolean? = null
        var steamId64: String? = null
        // Each selectName result of 0 or 1 consumes that field's value, and any other result ends
        // the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // steamId64 is kept as a string, so its digits pass through without numeric
                // parsing.
                1 -> steamId64 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The model takes enabled before steamId64, the same as the response-name order.
        return MeQuery.GamersClub(enabled, steamId64)
    }

    /**
     * A null enabled or steamId64 is written as JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.GamersClub) {
        writer.name("enabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        writer.name("steamId64")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.steamId64)
    }
}
