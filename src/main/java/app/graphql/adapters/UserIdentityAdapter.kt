/*
 * Converts a PromotionsQuery.Discord object with three nullable strings, "avatar", "id" and
 * "username", to and from JSON. fromJson matches keys by their index in RESPONSE_NAMES, and toJson
 * writes them in that same order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserIdentityAdapter : Adapter<PromotionsQuery.Discord> {
    /**
     * The order here is avatar, id, username, unlike UserSummaryAdapter, and the branches in
     * fromJson follow it: index 0 is avatar.
     */
    val RESPONSE_NAMES = listOf("avatar", "id", "username")

    /**
     * Keys outside the list are skipped. {"id":"7"} on its own yields id "7" with avatar and
     * username null. The id is kept as a string, not a number.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Discord {
        var avatar: String? = null
        var id: String? = null
        var username: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    return PromotionsQuery.Discord(
                        avatar = avatar,
                        id = id,
                        username = username,
                    )
                }
            }
        }
    }

    /**
     * Null values are written as JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Discord) {
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
    }
}
