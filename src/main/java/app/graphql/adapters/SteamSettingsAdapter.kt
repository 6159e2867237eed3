/*
 * Turns a JSON object with an optional enabled flag and an optional steamId64 string into
 * GetUserProfileQuery.GamersClub and back. Unlike the positional constructors in the other
 * adapters, this result is built with named arguments, so it does not depend on the order of the
 * class's parameters.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetUserProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SteamSettingsAdapter : Adapter<GetUserProfileQuery.GamersClub> {
    val RESPONSE_NAMES = listOf("enabled", "steamId64")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetUserProfileQuery.GamersClub {
        var enabled: Boolean? = null
        // steamId64 is kept as a String, so the value passes through as read, with no numeric
        // conversion.
        var steamId64: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> steamId64 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetUserProfileQuery.GamersClub(

            steamId64 = steamId64,

            enabled = enabled,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserProfileQuery.GamersClub,
    ) {
        // Writes enabled before steamId64, the same order as RESPONSE_NAMES, with a JSON null for
        // either value when it is missing.
        writer.name("enabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        writer.name("steamId64")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.steamId64)
    }
}
