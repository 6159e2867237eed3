/*
 * Converts ClipsQuery.Steam, two optional strings, between JSON and the model.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SteamProfileAdapter : Adapter<ClipsQuery.Steam> {
    /**
     * The JSON keys are all lower case while the properties are steamId and personaName. This
     * mapping lives only in this list and in the writer.name calls below, so a key change must be
     * made in both places.
     */
    val RESPONSE_NAMES = listOf("steamid", "personaname")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Steam {
        var steamId: String? = null
        var personaName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> steamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> personaName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ClipsQuery.Steam(
            steamId = steamId,
            personaName = personaName,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.Steam) {
        // The lower-case keys are written so that the output matches what fromJson reads back.
        writer.name("steamid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.steamId)
        writer.name("personaname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.personaName)
    }
}
