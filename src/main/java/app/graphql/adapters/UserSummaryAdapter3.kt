/*
 * Converts the discord object of the following query to and from MyFollowingQuery.Discord, with
 * username, id and avatar as nullable strings. fromJson reads keys by their RESPONSE_NAMES index
 * until selectName returns some other value. It then builds the result from whatever it found.
 * toJson always writes all three keys, in the same order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserSummaryAdapter3 : Adapter<MyFollowingQuery.Discord> {
    val RESPONSE_NAMES = listOf(
        "username",
        "id",
        "avatar",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MyFollowingQuery.Discord {
        var username: String? = null
        var id: String? = null
        var avatar: String? = null
        loop@ while (true) {
            // Branch numbers follow RESPONSE_NAMES: 0 is username, 1 is id, 2 is avatar. A JSON
            // null and a missing key both leave the field null, so the two cases can't be told
            // apart after reading.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return MyFollowingQuery.Discord(
            username = username,
            id = id,
            avatar = avatar,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyFollowingQuery.Discord,
    ) {
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}
