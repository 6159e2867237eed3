/*
 * Converts PromotionsQuery.Discord1, which has the same three string fields as
 * PromotionsQuery.Discord, to and from JSON. It matches keys by their index in RESPONSE_NAMES and
 * writes them back in that order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserSummaryAdapter : Adapter<PromotionsQuery.Discord1> {
    /**
     * Here index 0 is username and index 2 is avatar, the reverse of UserIdentityAdapter. Copying
     * branches between the two adapters without adjusting the indexes would swap the values.
     */
    val RESPONSE_NAMES = listOf("username", "id", "avatar")

    /**
     * The order of keys in the JSON does not affect the result, because selectName maps each key
     * to its index wherever it appears. A missing key leaves its field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Discord1 {
        var username: String? = null
        var id: String? = null
        var avatar: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    return PromotionsQuery.Discord1(
                        username = username,
                        id = id,
                        avatar = avatar,
                    )
                }
            }
        }
    }

    /**
     * Output order follows RESPONSE_NAMES, so a round trip through toJson and fromJson restores
     * every field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Discord1) {
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}
