/*
 * Converts MyFollowersQuery.Discord to and from JSON; UserAdapter2 calls it for the "discord" key
 * of each follower. Its username, id and avatar fields are all nullable strings, handled by
 * NullableStringAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserSummaryAdapter2 : Adapter<MyFollowersQuery.Discord> {
    /**
     * Index 0 is username, 1 is id and 2 is avatar, matching the branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("username", "id", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowersQuery.Discord {
        var username: String? = null
        var id: String? = null
        var avatar: String? = null

        // Keys may come in any order. An unmatched result ends the loop, and keys not seen leave
        // their local null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MyFollowersQuery.Discord(
            username = username,
            id = id,
            avatar = avatar,
        )
    }

    /**
     * Only name/value pairs are written here; the obj(false) wrapper in UserAdapter2 adds the
     * object braces around them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowersQuery.Discord) {
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}
