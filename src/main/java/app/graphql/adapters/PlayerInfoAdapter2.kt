/*
 * Maps a JSON object of three strings to and from ClipOfTheDayQuery.Faceit. fromJson reads
 * nickname, player_id and email in any order into nullable locals and builds the result once no
 * listed field remains. toJson writes the three back in list order, nulls included. Every field is
 * optional, so a missing or null value becomes a null property.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerInfoAdapter2 : Adapter<ClipOfTheDayQuery.Faceit> {
    /**
     * selectName returns a position in this list, so branch 1 means player_id. Any reordering must
     * renumber the branches to match.
     */
    val RESPONSE_NAMES = listOf("nickname", "player_id", "email")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClipOfTheDayQuery.Faceit {
        var nickname: String? = null
        var player_id: String? = null
        var email: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> player_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ClipOfTheDayQuery.Faceit(
            nickname = nickname,
            player_id = player_id,
            email = email
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClipOfTheDayQuery.Faceit
    ) {
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)

        writer.name("player_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.player_id)

        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
}
