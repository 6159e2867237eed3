/*
 * Converts GetClipQuery.Discord, three optional strings, between JSON and the model. It has the
 * same keys as UserSummaryAdapter2 but builds the GetClipQuery type, so the two cannot be swapped.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserRefAdapter : Adapter<GetClipQuery.Discord> {
    /**
     * Index 0 is username, 1 is id and 2 is avatar; the branches in fromJson depend on this order.
     */
    val RESPONSE_NAMES = listOf("username", "id", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.Discord {
        var username: String? = null
        var id: String? = null
        var avatar: String? = null

        // Any selectName result without a branch ends the loop. Absent keys stay null, and a
        // repeated key keeps the later value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetClipQuery.Discord(
            username = username,
            id = id,
            avatar = avatar,
        )
    }

    /**
     * Every key is written in list order, with null properties emitted as JSON null, so the output
     * always holds all three keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.Discord) {
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}
