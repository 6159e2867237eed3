/*
 * Converts a GetClipQuery.Faceit between JSON and the model using three nullable string keys:
 * nickname, player_id and email. fromJson reads keys until selectName returns a value other than
 * 0, 1 or 2, keeping the last value seen for each key. It then passes the values to the
 * constructor in list order. toJson writes the same three keys in that order, and the caller
 * handles the object boundaries.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Адаптер для GetClipQuery.Faceit
 */
object PlayerInfoAdapter : Adapter<GetClipQuery.Faceit> {
    /**
     * Indices 0 to 2 in the when below refer to this order, so inserting a name means renumbering
     * the branches.
     */
    private val RESPONSE_NAMES = listOf(
        "nickname",
        "player_id",
        "email",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.Faceit {
        var _nickname: String? = null
        var _playerId: String? = null
        var _email: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _playerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any of the three keys that is absent from the response arrives here as null.
        return GetClipQuery.Faceit(_nickname, _playerId, _email)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.Faceit) {
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
        writer.name("player_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.player_id)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
}
