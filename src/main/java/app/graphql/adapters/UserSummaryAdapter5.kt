/*
 * Maps ClipOfTheDayQuery.Discord, a flat object of username, id and avatar strings, to and from
 * JSON. Each field is optional and read with NullableStringAdapter, so a missing key and an
 * explicit null both produce null. The id is kept as a string and never converted.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserSummaryAdapter5 : Adapter<ClipOfTheDayQuery.Discord> {

    /**
     * The when branches depend on these positions: the key username gives 0, id gives 1 and avatar
     * gives 2.
     */
    val RESPONSE_NAMES = listOf("username", "id", "avatar")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClipOfTheDayQuery.Discord {
        var username: String? = null
        var id: String? = null
        var avatar: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The arguments are positional in username, id, avatar order, so they must match the
        // constructor's parameter order.
        return ClipOfTheDayQuery.Discord(
            username,
            id,
            avatar
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClipOfTheDayQuery.Discord,
    ) {
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}
