/*
 * Converts GetClipQuery's Steam, which holds the nullable steamid and personaname strings, between
 * JSON and Steam. fromJson fills the two locals as their keys arrive and builds Steam once
 * selectName reports no further matching key.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery.Steam
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SteamUserAdapter : Adapter<Steam> {
    /**
     * steamid is index 0 and personaname is index 1 in fromJson's when, so this order must match
     * those branches.
     */
    val RESPONSE_NAMES = listOf("steamid", "personaname")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Steam {
        var steamid: String? = null
        var personaname: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> steamid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> personaname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Steam(
                    steamid = steamid,
                    personaname = personaname,
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Steam,
    ) {
        writer.name("steamid")
        // Both keys are always written, with JSON null for a null property.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.steamid)
        writer.name("personaname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.personaname)
    }
}
