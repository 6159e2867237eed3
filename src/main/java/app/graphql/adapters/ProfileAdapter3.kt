/*
 * Converts the faceit object of the following query to and from MyFollowingQuery.Faceit, with
 * nickname, player id and email all as nullable strings. fromJson fills one local for each key it
 * finds. It builds the object once selectName returns an index outside 0 to 2. toJson writes all
 * three keys every time, whether or not they are null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileAdapter3 : Adapter<MyFollowingQuery.Faceit> {
    val RESPONSE_NAMES = listOf(
        "nickname",
        "player_id",
        "email",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MyFollowingQuery.Faceit {
        var nickname: String? = null
        var playerId: String? = null
        var email: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The JSON key player_id differs from the property name playerId. toJson writes
                // the same snake_case key back, so the mapping round-trips.
                1 -> playerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return MyFollowingQuery.Faceit(
            nickname = nickname,
            playerId = playerId,
            email = email,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyFollowingQuery.Faceit,
    ) {
        // Keys are written in RESPONSE_NAMES order, and a null value is written as JSON null.
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
        writer.name("player_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.playerId)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
}
